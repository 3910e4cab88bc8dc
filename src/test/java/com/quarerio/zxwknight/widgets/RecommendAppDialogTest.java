/*
 * Robolectric tests that drive the app-recommendation dialogs on a bare Activity. They check the
 * outcome through card visibility, saved preferences and the store intent recorded by the shadow
 * activity. SharePreferenceUtil writes stand in for the remote config and the user's choices
 * before each dialog or RecommendUtil call, so the order of writes within a test decides what is
 * expected. Shown dialogs are fetched by class through Ui.dialog.
 */
package com.quarerio.zxwknight.widgets;

import static com.quarerio.zxwknight.activity.Ui.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.utils.RecommendUtil;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RecommendAppDialogTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        // Set before any dialog is made, because dialogs built later inflate their layouts against
        // the activity's theme.
        activity.setTheme(R.style.AppTheme);
    }

    /**
     * Looks up the card first and then its inner recommend_layout, so both ids must exist in the
     * dialog or this throws a NullPointerException.
     */
    private static int shown(RecommendAppDialog d, int card) {
        return d.findViewById(card).findViewById(R.id.recommend_layout).getVisibility();
    }

    /** "More apps" shows the cards the remote list names; a card's button opens its store page. */
    @Test
    public void moreAppsShowsTheListedCards() {
        // With "1,4", the assertions below expect the SPV and COMPRESS cards visible and the PC
        // and MEASURE cards gone.
        SharePreferenceUtil.put(activity, "Other_Recommend_App", "1,4");
        RecommendAppDialog d = new RecommendAppDialog(activity);
        d.show();
        assertEquals(View.VISIBLE, shown(d, R.id.recommend_app_SPV));
        assertEquals(View.GONE, shown(d, R.id.recommend_app_PC));
        assertEquals(View.GONE, shown(d, R.id.recommend_app_MEASURE));
        assertEquals(View.VISIBLE, shown(d, R.id.recommend_app_COMPRESS));
        d.findViewById(R.id.recommend_app_SPV).findViewById(R.id.recommend_layout_button).performClick();
        // getNextStartedActivity consumes the recorded intent, so each store check reads only the
        // most recent launch.
        assertEquals("market://details?id=com.zxwknight.privacyvault", shadowOf(activity).getNextStartedActivity().getDataString());
        d.findViewById(R.id.recommend_app_close).performClick();
        assertFalse(d.isShowing());
    }

    /** The vault offer shows from the edit menu whatever the rules; elsewhere only when the remote switch, the ads choice and "don't show again" allow it. */
    @Test
    public void vaultOfferFollowsItsRules() throws Exception {
        // From the edit menu the offer shows with no preferences set at all.
        assertTrue(RecommendUtil.showRecommendVaultDialog(activity, "Main_Edit_Click", null));
        RecommendDialog offer = dialog(RecommendDialog.class);
        offer.findViewById(R.id.dialog_recommend_button).performClick();
        assertEquals("market://details?id=com.zxwknight.privacyvault", shadowOf(activity).getNextStartedActivity().getDataString());

        // The same call from the zip sheet is refused while the remote switch is still unset.
        assertFalse(RecommendUtil.showRecommendVaultDialog(activity, "Zip_popupWindow_Click", null));
        SharePreferenceUtil.put(activity, "Remove_Config_showPVA", "1");
        // Clears the dialogs recorded so far, so the lookup below finds the full-screen dialog
        // rather than the earlier offer.
        ShadowDialog.reset();
        assertTrue(RecommendUtil.showRecommendVaultDialog(activity, "previewV2", null));
        PromoteVaultFullScreenDialog full = dialog(PromoteVaultFullScreenDialog.class);
        // Ticking the checkbox and then closing is what stores Recommend_Dialog_isShow as true, as
        // asserted next.
        full.findViewById(R.id.promote_vault_full_screen_checkbox).performClick();
        full.findViewById(R.id.promote_vault_full_screen_close).performClick();
        assertTrue((boolean) SharePreferenceUtil.get(activity, "Recommend_Dialog_isShow", false));
        assertFalse(RecommendUtil.showRecommendVaultDialog(activity, "previewV2", null));
        // The "don't show again" flag blocks previewV2 but not the zip sheet, which is then shown
        // only because of the remote switch.
        assertTrue(RecommendUtil.showRecommendVaultDialog(activity, "Zip_popupWindow_Click", null));
        // Personal_Ads_Type "0" turns the zip-sheet offer off again.
        SharePreferenceUtil.put(activity, "Personal_Ads_Type", "0");
        assertFalse(RecommendUtil.showRecommendVaultDialog(activity, "Zip_popupWindow_Click", null));
    }
}
