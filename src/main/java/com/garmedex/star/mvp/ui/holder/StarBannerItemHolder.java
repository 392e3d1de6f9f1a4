/*
 * Fills one banner page with a constellation entry's data. onBind casts the page's data object to
 * a ConstellationBean, looks up the page's views by id and stores them in fields, then hands off
 * to bindStarData. bindStarData shows the icon or a placeholder, sets four progress bars with
 * their numeric labels, and writes the name, summary, overall value and date. The fields are
 * overwritten on each onBind, so they always refer to the page bound last.
 */
package com.garmedex.star.mvp.ui.holder;

import android.text.TextUtils;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;
import com.garmedex.star.R;
import com.garmedex.star.mvp.model.bean.StarMainDataList;
import com.zhpan.bannerview.holder.ViewHolder;

/**
 * Banner page holder. getLayoutId() supplies the page layout, and onBind() binds each page.
 */
public class StarBannerItemHolder implements ViewHolder {
    private DisplayMetrics displayMetrics;
    private float widthRatio = 0.78f;
    private ImageView bannerImage;
    private ProgressBar healthProgress;
    private ProgressBar workProgress;
    private ProgressBar loveProgress;
    private ProgressBar moneyProgress;
    private TextView infoView;
    private TextView  allIdView;
    private TextView healthPercentView;
    private TextView workPercentView;
    private TextView lovePercentView;
    private TextView moneyPercentView;
    private TextView otherInfoView;
    private TextView nameView;
    private TextView dateView;

    @Override
    public void onBind(View itemView, Object data, int position, int size) {
        // The cast throws ClassCastException if the banner is fed anything other than
        // ConstellationBean items.
        StarMainDataList.ConstellationBean starData = (StarMainDataList.ConstellationBean) data;
        displayMetrics = itemView.getContext().getResources().getDisplayMetrics();
        bannerImage = itemView.findViewById(R.id.star_banner_image);
        healthProgress = itemView.findViewById(R.id.star_progress_health);
        workProgress = itemView.findViewById(R.id.star_progress_work);
        loveProgress = itemView.findViewById(R.id.star_progress_love);
        moneyProgress = itemView.findViewById(R.id.star_progress_money);
        dateView = itemView.findViewById(R.id.star_data_view);
        infoView = itemView.findViewById(R.id.star_info_view);
        allIdView = itemView.findViewById(R.id.star_all_id);
        healthPercentView = itemView.findViewById(R.id.star_tv_health_percent);
        workPercentView = itemView.findViewById(R.id.star_tv_work_percent);
        lovePercentView = itemView.findViewById(R.id.star_tv_love_percent);
        moneyPercentView = itemView.findViewById(R.id.star_tv_money_percent);
        otherInfoView = itemView.findViewById(R.id.star_info_other_view);
        nameView = itemView.findViewById(R.id.star_main_name);
        // Runs last, after every lookup above, so bindStarData works on this page's views rather
        // than those of a page bound earlier.
        bindStarData(starData, itemView.getContext());
    }

    @Override
    public int getLayoutId() {
        // Every id looked up in onBind() must exist in this layout, or its field is null.
        return R.layout.star_main_fragment_item_view;
    }


    /**
     * Depends on onBind() having filled the view fields first. Called on its own, it hits null views.
     */
    public void bindStarData(@NonNull StarMainDataList.ConstellationBean data, Context context) {
        // An empty icon shows the placeholder; the bars and texts are still bound.
        if (TextUtils.isEmpty(data.getStarIcon())) {
            bannerImage.setImageResource(com.garmedex.armscomponent.commonresource.R.drawable.public_default_gray_placeholder);
        } else {
            // The same placeholder drawable as the empty-icon branch is passed to the loader here.
            ImageLoaderUtils.displayNormal(context,bannerImage,data.getStarIcon(), com.garmedex.armscomponent.commonresource.R.drawable.public_default_gray_placeholder);
        }

        // ProgressBar.setProgress clamps to the bar's min..max range, so a score outside it shows
        // as a full or empty bar while its label below still shows the raw number.
        healthProgress.setProgress(data.getHealth());
        workProgress.setProgress(data.getWork());
        loveProgress.setProgress(data.getLove());
        moneyProgress.setProgress(data.getMoney());
        // Concatenating with "" turns the int into its decimal text, e.g. 72 becomes "72"; passing
        // the int to setText directly would be read as a string resource id and fail.
        healthPercentView.setText("" + data.getHealth());
        workPercentView.setText("" + data.getWork());
        lovePercentView.setText("" + data.getLove());
        moneyPercentView.setText("" + data.getMoney());
        // Name, summary and date are passed in unchanged, so a null value shows as empty text
        // rather than the word "null".
        nameView.setText(data.getName());
        infoView.setText(data.getSummary());
        // getAll goes through the same "" concatenation as the scores.
        allIdView.setText("" + data.getAll());
        dateView.setText(data.getDateTime());
    }

}
