/*
 * Shows the stored bookmarks in a vertical list and lets the user enter an edit mode, where a
 * bottom popup offers rename, delete and move-to-top actions. Bookmarks are kept as a JSON array
 * under the preference key "book_marks_json". Rename and delete go through BookmarkUtil and then
 * reload the adapter from that JSON, while move-to-top writes the reordered JSON back itself. The
 * edit icon starts edit mode and shows the popup, and close() ends it; the cancel text and each
 * completed action call close(). The popup is kept in a field, reused, and dismissed in onDestroy.
 */
package com.quarerio.zxwknight.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.adapter.FavoritesAdapter;
import com.quarerio.zxwknight.databinding.ActivityFavoritesBinding;
import com.quarerio.zxwknight.models.BookMarkBean;
import com.quarerio.zxwknight.utils.BookmarkUtil;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.quarerio.zxwknight.widgets.BToast;
import com.quarerio.zxwknight.widgets.FavoritesButtonPopupWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏夹页面
 */
public class FavoritesActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created once in initView; the popup callbacks treat the entries of its getListBookMark() as
     * the targets of each action.
     */
    private FavoritesAdapter adapter;
    private ActivityFavoritesBinding binding;
    /**
     * Null until the edit icon is first pressed; after that the same instance is shown again each
     * time edit mode starts, which is why the callbacks check it for null.
     */
    private FavoritesButtonPopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_favorites);

        initView();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the popup window from outliving the activity's window.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }

    private void initView() {
        // Records an analytics event each time the screen is built, before the views are wired.
        MobclickAgent.onEvent(FavoritesActivity.this, "Favorites_Show");
        binding.favoritesBackImg.setOnClickListener(this);
        binding.favoritesCancel.setOnClickListener(this);
        binding.favoritesEditImg.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false);
        adapter = new FavoritesAdapter(this);
        binding.favoritesRecycler.setLayoutManager(linearLayoutManager);
        binding.favoritesRecycler.setAdapter(adapter);
        // The adapter reports back through this listener: a background click makes favoritesLayout
        // visible again, and onListNumber forwards a count to the popup's isAvailable, which is
        // skipped while the popup has never been built.
        adapter.setOnItemShowClickListener(new FavoritesAdapter.OnItemShowClickListener() {
            @Override
            public void onBackGroundClick() {
                binding.favoritesLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onListNumber(int number) {
                if (popupWindow != null) {
                    popupWindow.isAvailable(number);
                }
            }
        });

        /*设置显示*/
        String json = (String) SharePreferenceUtil.get(FavoritesActivity.this, "book_marks_json", "");
        // favoritesLayout is shown when nothing is stored or the stored list has fewer than five
        // entries: four bookmarks leave it visible, five or more hide it.
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            ArrayList<BookMarkBean> list = gson.fromJson(json, new TypeToken<List<BookMarkBean>>() {
            }.getType());
            if (list.size() < 5) {
                binding.favoritesLayout.setVisibility(View.VISIBLE);
            } else {
                binding.favoritesLayout.setVisibility(View.GONE);
            }
        } else {
            binding.favoritesLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.favorites_back_img:
                onBackPressed();
                break;
            case R.id.favorites_edit_img:
                if (adapter != null) {
                    // notifyData(true) switches the adapter into edit mode; the cancel text then
                    // replaces the edit icon until close() swaps them back.
                    adapter.notifyData(true);
                    binding.favoritesCancel.setVisibility(View.VISIBLE);
                    binding.favoritesEditImg.setVisibility(View.GONE);
                    buttonPopupWindow();
                    if (popupWindow != null) {
                        // Resets the popup with a count of zero at the start of each edit session;
                        // later counts arrive through onListNumber.
                        popupWindow.isAvailable(0);
                    }
                }
                break;
            case R.id.favorites_cancel:
                close();
                break;
        }
    }

    /**
     * Shows the bottom popup over the decor view, creating it on first use, and binds its three
     * button callbacks. The listener is assigned again on every call.
     */
    private void buttonPopupWindow() {
        if (popupWindow == null) {
            popupWindow = new FavoritesButtonPopupWindow(FavoritesActivity.this);
        }
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0, binding.favoritesRecycler);
        popupWindow.setOnButtonClickListener(
                new FavoritesButtonPopupWindow.OnButtonClickListener() {
                    @Override
                    public void onRenameClick() {
                        if (adapter != null) {
                            // Rename works on exactly one entry; with zero entries, or with two or
                            // more, in getListBookMark() it only shows an error toast.
                            if (adapter.getListBookMark().size() == 1) {
                                LayoutInflater inflater = (LayoutInflater) getSystemService(
                                        Context.LAYOUT_INFLATER_SERVICE);
                                LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_edit_bookmark, null);
                                final EditText editText = layout.findViewById(R.id.name_edt);
                                editText.setText(adapter.getListBookMark().get(0).getName());
                                // Places the cursor after the current name so typing appends to
                                // it.
                                editText.setSelection(editText.getText().length());
                                AlertDialog.Builder builder = new AlertDialog.Builder(FavoritesActivity.this);
                                builder.setTitle(R.string.edit_bookmark_title);
                                builder.setView(layout);
                                builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        String editString = editText.getText().toString();
                                        // An empty name is rejected with a toast; the dialog still
                                        // closes because AlertDialog buttons dismiss it on click,
                                        // so the user must reopen it to retry.
                                        if (TextUtils.isEmpty(editString)) {
                                            BToast.showToast(FavoritesActivity.this, R.string.name_can_not_empty, 5 * 1000);
                                        } else {
                                            // After renaming through BookmarkUtil, the list is
                                            // read back from the stored JSON so the adapter shows
                                            // what was saved.
                                            BookmarkUtil.renameBookmark(FavoritesActivity.this, adapter.getListBookMark().get(0), editString);
                                            /*更新数据*/
                                            String json = (String) SharePreferenceUtil.get(FavoritesActivity.this, "book_marks_json", "");
                                            if (!TextUtils.isEmpty(json)) {
                                                Gson gson = new Gson();
                                                ArrayList<BookMarkBean> list =
                                                        gson.fromJson(json, new TypeToken<List<BookMarkBean>>() {
                                                        }.getType());
                                                adapter.setList(list);
                                            }
                                            close();
                                        }
                                    }
                                });
                                // The cancel button has an empty handler; the click alone closes
                                // the dialog, and edit mode stays on.
                                builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                                AlertDialog dialog = builder.create();
                                // Touching outside does not close the dialog, so it ends only
                                // through its buttons or the back key.
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                            } else {
                                BToast.showToast(FavoritesActivity.this, R.string.favorites_button_error, 5 * 1000);
                            }
                        } else {
                            BToast.showToast(FavoritesActivity.this, R.string.favorites_button_error, 5 * 1000);
                        }
                    }

                    @Override
                    public void onCamcelClick() {
                        if (adapter != null) {
                            // Deletes every entry in getListBookMark() one by one through
                            // BookmarkUtil, then reloads the adapter from the stored JSON when
                            // that string is non-empty.
                            for (BookMarkBean bean : adapter.getListBookMark()) {
                                BookmarkUtil.deleteBookmark(FavoritesActivity.this, bean);
                            }
                            /*更新数据*/
                            String json = (String) SharePreferenceUtil.get(FavoritesActivity.this, "book_marks_json", "");
                            if (!TextUtils.isEmpty(json)) {
                                Gson gson = new Gson();
                                ArrayList<BookMarkBean> list =
                                        gson.fromJson(json, new TypeToken<List<BookMarkBean>>() {
                                        }.getType());
                                adapter.setList(list);
                            }
                            close();
                        } else {
                            BToast.showToast(FavoritesActivity.this, R.string.favorites_button_error, 5 * 1000);
                        }
                    }

                    @Override
                    public void onToppingClick() {
                        if (adapter != null) {
                            // Move-to-top: the targets are removed from the full list by equals()
                            // and placed in front in their own order, e.g. full [A, B, C, D] with
                            // targets [C, A] gives [C, A, B, D].
                            ArrayList<BookMarkBean> list = adapter.getList();
                            for (BookMarkBean bean : adapter.getListBookMark()) {
                                list.remove(bean);
                            }
                            ArrayList<BookMarkBean> reordered = new ArrayList<>();
                            reordered.addAll(adapter.getListBookMark());
                            reordered.addAll(list);
                            adapter.setList(reordered);
                            /*重新保存*/
                            Gson gson = new Gson();
                            // Unlike rename and delete, this order is written straight to the
                            // preference key as JSON instead of going through BookmarkUtil.
                            String json = gson.toJson(reordered, new TypeToken<List<BookMarkBean>>() {
                            }.getType());
                            SharePreferenceUtil.put(FavoritesActivity.this, "book_marks_json", json);
                            close();
                        } else {
                            BToast.showToast(FavoritesActivity.this, R.string.favorites_button_error, 5 * 1000);
                        }
                    }
                });
    }

    /**
     * Leaves edit mode: turns adapter editing off, restores the edit icon in place of the cancel
     * text, and dismisses the popup with the recycler passed along. Does nothing to the popup if
     * it was never built.
     */
    private void close() {
        if (adapter != null) {
            adapter.notifyData(false);
        }
        binding.favoritesCancel.setVisibility(View.GONE);
        binding.favoritesEditImg.setVisibility(View.VISIBLE);
        if (popupWindow != null) {
            popupWindow.dismiss(binding.favoritesRecycler);
        }
    }
}
