/*
 * Checks both constellation item holders against the real item layout: the banner holder is bound
 * through onBind and the main holder through setData. A fresh item view is inflated into an
 * activity before each test, and a small PNG on disk serves as the icon. Entries are built with
 * Gson from the same JSON with fixed scores. assertBound checks every field the holders set,
 * including the four progress bars, their percentage labels and the loaded icon.
 */
package com.garmedex.star.mvp.ui.holder;

import static com.rennelia.scanmaste.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garmedex.star.R;
import com.garmedex.star.mvp.model.bean.StarMainDataList;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class StarHoldersTest {
    private View itemView;
    private String icon;

    @Before
    public void inflate() throws IOException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        // Inflated with the parent for its layout params but attached by hand; this is the view
        // handed to both holders.
        itemView = LayoutInflater.from(activity).inflate(R.layout.star_main_fragment_item_view, parent, false);
        parent.addView(itemView);
        File png = File.createTempFile("aries", ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            // A 7 by 5 PNG; assertBound checks for a loaded width of 7 to know this file was
            // shown.
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        icon = png.getPath();
    }

    private StarMainDataList.ConstellationBean entry(String starIcon, String name) {
        // Only the name and the icon vary; the summary, the date range and the scores 88, 70, 60,
        // 50 and 40 are fixed.
        return new Gson().fromJson("{\"name\":\"" + name + "\",\"starIcon\":\"" + starIcon + "\",\"summary\":\"顺利\","
                + "\"dateTime\":\"3.21-4.19\",\"all\":88,\"health\":70,\"work\":60,\"love\":50,\"money\":40}",
                StarMainDataList.ConstellationBean.class);
    }

    private String text(int id) {
        return ((TextView) itemView.findViewById(id)).getText().toString();
    }

    private void assertBound(String date) {
        assertEquals("白羊座", text(R.id.star_main_name));
        assertEquals("顺利", text(R.id.star_info_view));
        assertEquals(date, text(R.id.star_data_view));
        assertEquals("88", text(R.id.star_all_id));
        // Each row pairs a progress bar, its percentage text and the expected value, e.g. health
        // shows progress 70 and the text "70".
        int[][] scores = {{R.id.star_progress_health, R.id.star_tv_health_percent, 70}, {R.id.star_progress_work, R.id.star_tv_work_percent, 60},
                {R.id.star_progress_love, R.id.star_tv_love_percent, 50}, {R.id.star_progress_money, R.id.star_tv_money_percent, 40}};
        for (int[] s : scores) {
            assertEquals(s[2], ((ProgressBar) itemView.findViewById(s[0])).getProgress());
            assertEquals("" + s[2], text(s[1]));
        }
        ImageView image = itemView.findViewById(R.id.star_banner_image);
        // The icon loads asynchronously, so the check waits for a bitmap drawable.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals(7, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void bannerHolderBindsAnEntryAndOneWithoutIconOverIt() {
        StarBannerItemHolder holder = new StarBannerItemHolder();
        assertEquals(R.layout.star_main_fragment_item_view, holder.getLayoutId());
        holder.onBind(itemView, entry(icon, "白羊座"), 0, 12);
        assertBound("3.21-4.19");
        // Rebinding with an empty icon must not leave the previous bitmap showing.
        holder.onBind(itemView, entry("", "金牛座"), 1, 12);
        assertEquals("金牛座", text(R.id.star_main_name));
        assertFalse(((ImageView) itemView.findViewById(R.id.star_banner_image)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void mainHolderBindsAnEntryWithTheBirthdayLabel() {
        StarMainItemHolder holder = new StarMainItemHolder(itemView);
        holder.setData(entry(icon, "白羊座"), 3);
        // The main holder puts a label before the date range, while the banner holder shows the
        // range bare.
        assertBound("生日：3.21-4.19");
        holder.setData(entry("", "金牛座"), 4);
        assertEquals("金牛座", text(R.id.star_main_name));
        // For an empty icon the main holder clears the image entirely.
        assertNull(((ImageView) itemView.findViewById(R.id.star_banner_image)).getDrawable());
    }
}
