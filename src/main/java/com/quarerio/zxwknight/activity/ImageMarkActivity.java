/*
 * Shows stored image marks in a list through MarkAdapter. An empty-state layout, markLayout, is
 * visible whenever the adapter list is empty. Edit mode, entered through isShow(true), turns on
 * the adapter's check boxes and shows a bottom ImageMarkButtonPopupWindow whose rename, delete and
 * check-all buttons act on the selection. The adapter reports each selection through
 * MarkListener.intoMark, which stores it in list and sets the popup's state. onResume reloads the
 * list, and onDestroy dismisses the popup.
 */
package com.quarerio.zxwknight.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.adapter.MarkAdapter;
import com.quarerio.zxwknight.databinding.ActivityImagemarkBinding;
import com.quarerio.zxwknight.greendao.ImageMarkEntry;
import com.quarerio.zxwknight.greendao.ImageMarkEntryManager;
import com.quarerio.zxwknight.utils.DialogUtil;
import com.quarerio.zxwknight.widgets.ImageMarkButtonPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class ImageMarkActivity extends BaseActivity implements View.OnClickListener{

    private ActivityImagemarkBinding binding;
    private MarkAdapter adapter;
    /**
     * The last selection reported by intoMark; rename acts on its first element.
     */
    private List<ImageMarkEntry> list = new ArrayList<>();
    /**
     * Created lazily on the first entry into edit mode and reused after that.
     */
    private ImageMarkButtonPopupWindow popupWindow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_imagemark);
        initView();
    }

    private void initView(){
        binding.markBackImg.setOnClickListener(this);
        binding.markEditImg.setOnClickListener(this);
        binding.markCancel.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);

        adapter = new MarkAdapter(this, new MarkAdapter.MarkListener() {
            @Override
            public void intoMark(List<ImageMarkEntry> list) {
                // Maps the selection count to a popup state: 1 selected gives 1, none gives 0, and
                // more than one gives 2, so three selected items pass 2. The state is skipped
                // while the popup does not yet exist, but the list is still stored.
                if (list.size() == 1 && popupWindow != null){
                    popupWindow.isAvailable(1); //重命名可用
                }else if (list.size() < 1 && popupWindow != null){
                    popupWindow.isAvailable(0);
                }else if (list.size() > 1 && popupWindow != null){
                    popupWindow.isAvailable(2);
                }
                ImageMarkActivity.this.list = list;
            }

            @Override
            public void intoDelete(boolean isDelete) {
                if (isDelete){
                    binding.markLayout.setVisibility(View.VISIBLE);
                }else {
                    binding.markLayout.setVisibility(View.GONE);
                }
            }
        });
        binding.markRecycler.setLayoutManager(manager);
        binding.markRecycler.setAdapter(adapter);

        //当显示内容为 0 时显示提示语
        if (adapter.getList().size() > 0){
            binding.markLayout.setVisibility(View.GONE);
        }else {
            binding.markLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mark_edit_img:
                isShow(true);
                break;

            case R.id.mark_back_img:
                onBackPressed();
                break;

            case R.id.mark_cancel:
                isShow(false);
                break;
        }
    }

    //显示 popupWindow
    private void setPopupWindow(boolean isShow){

            // The button listener is attached only when the popup is created, so it is set once
            // per activity.
            if (popupWindow == null){
                popupWindow = new ImageMarkButtonPopupWindow(this);


                popupWindow.setOnButtonClickListener(new ImageMarkButtonPopupWindow.OnButtonClickListener() {
                    @Override
                    public void rename() {
                        if (adapter != null){
                            // Renames the first item of the stored selection, passing its current
                            // title as the dialog's starting text.
                            DialogUtil.imageMarkDialog(ImageMarkActivity.this, list.get(0).getTitle(), new DialogUtil.OnImageMarkListener() {
                                @Override
                                public void textMessage(String message) {
                                    // After a rename, the popup returns to state 0 and the
                                    // adapter's checked list is cleared, so the next action needs
                                    // a new selection.
                                    adapter.upDateItem(list.get(0), message);
                                    popupWindow.isAvailable(0);             //重命名与删除不可用
                                    adapter.clearCheckList();               //清空选中列表
                                }
                            });
                        }
                    }

                    @Override
                    public void delete() {
                        if (adapter != null){
                            ImageMarkEntryManager manager;
                            // Deletes each checked entry by id with a new manager, then reloads
                            // the adapter and updates the empty-state layout before leaving edit
                            // mode.
                            for (ImageMarkEntry entry : adapter.getCheckList()) {
                                manager = new ImageMarkEntryManager();
                                manager.deleteDownload(entry.getId());  //根据 Id 删除选中的 item
                            }
                            adapter.upDateList(); //更新适配器

                            if (adapter.getList().size() > 0){
                                binding.markLayout.setVisibility(View.GONE);
                            }else {
                                binding.markLayout.setVisibility(View.VISIBLE);
                            }

                        }
                        isShow(false);            //删除后隐藏 checkbox
                    }

                    @Override
                    public void checkAll() {
                        if (adapter != null){
                            // Toggles select-all: a set flag is cleared and a cleared flag is set.
                            if (adapter.getIsCheckAll()){
                                adapter.setIsCheckAll(false);
                            }else {
                                adapter.setIsCheckAll(true);
                            }
                        }
                    }
                });
            }

            if (isShow){
                // Opens at state 0 because nothing is selected yet when edit mode begins.
                popupWindow.showAtLocation(getWindow().getDecorView(),Gravity.BOTTOM,0,0,binding.markRecycler);
                popupWindow.isAvailable(0); //重命名与删除不可用
            }else {
                popupWindow.dismiss();
            }
    }

    /**
     * Both branches do nothing while the adapter is null.
     */
    private void isShow(boolean isShow){
        if (isShow){
            if (adapter != null){
                binding.markEditImg.setVisibility(View.GONE);
                binding.markCancel.setVisibility(View.VISIBLE);
                adapter.setShow(true);
                // Entering edit mode redraws the list explicitly so the check boxes appear.
                adapter.notifyDataSetChanged();      //显示 checkbox
                setPopupWindow(true);

            }
        }else {
            if (adapter != null){
                binding.markEditImg.setVisibility(View.VISIBLE);
                binding.markCancel.setVisibility(View.GONE);
                adapter.setShow(false);
                // Leaving edit mode also clears select-all, so the next edit session starts with
                // nothing checked.
                adapter.setIsCheckAll(false);   //隐藏 checkbox
                setPopupWindow(false);
            }
        }
    }

    //每次返回界面更新列表
    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null){
            // Reloads on every return to the screen, so changes made elsewhere appear and the
            // empty-state layout stays correct.
            adapter.upDateList();

            //当显示内容为 0 时显示提示语
            if (adapter.getList().size() > 0){
                binding.markLayout.setVisibility(View.GONE);
            }else {
                binding.markLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a popup that may still be showing, so it is not left attached to a window that
        // is being destroyed.
        if (popupWindow != null){
            popupWindow.dismiss();
        }
        super.onDestroy();
    }
}
