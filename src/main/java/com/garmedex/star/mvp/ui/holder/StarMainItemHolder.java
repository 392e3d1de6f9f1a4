/*
 * Binds a constellation entry to one card in a RecyclerView list. The constructor does the
 * one-time work: it looks up each view, narrows the card to 78% of the screen width, and fetches
 * the shared ImageLoader from the app component. setData then runs on each bind, loading the icon
 * by URL and filling the four score bars, their labels, the name, summary, overall value and a
 * labelled date. Because cards are recycled, setData rewrites every view it uses on each call.
 */
package com.garmedex.star.mvp.ui.holder;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.garmedex.armscomponent.commonsdk.imageengine.config.CommonImageConfig;
import com.garmedex.star.R;
import com.garmedex.star.mvp.model.bean.StarMainDataList;

public class StarMainItemHolder extends BaseHolder<StarMainDataList.ConstellationBean> {
    private DisplayMetrics displayMetrics;
    // Item width as a fraction of the screen width
    private float widthRatio = 0.78f;
    private ImageView bannerImage;
    private ProgressBar healthProgress;
    private ProgressBar workProgress;
    private ProgressBar loveProgress;
    private ProgressBar moneyProgress;
    private TextView dateView;
    private TextView infoView;
    private TextView  allIdView;
    private TextView healthPercentView;
    private TextView workPercentView;
    private TextView lovePercentView;
    private TextView moneyPercentView;
    private TextView otherInfoView;
    private TextView nameView;
    private AppComponent appComponent;
    private ImageLoader imageLoader;

    public StarMainItemHolder(View itemView) {
        super(itemView);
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
        // Mutates the item's existing layout params in place, so itemView must already carry
        // params or the next line throws NullPointerException.
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        // The product is truncated toward zero: on a 1080-pixel-wide screen, 1080 × 0.78 = 842.4,
        // giving a width of 842 px.
        lp.width = (int) (displayMetrics.widthPixels * (widthRatio));
        // Looked up once per holder and kept, so each bind reuses the same loader instead of going
        // back through the context.
        appComponent = ArmsUtils.obtainAppComponentFromContext(itemView.getContext());
        imageLoader = appComponent.imageLoader();
    }

    @Override
    public void setData(@NonNull StarMainDataList.ConstellationBean data, int position) {
        // An empty icon only clears the picture; the bars and texts are still bound.
        if (TextUtils.isEmpty(data.getStarIcon())) {
            // Clearing matters on a recycled card, which would otherwise keep showing the previous
            // entry's icon.
            bannerImage.setImageDrawable(null);
        } else {
            // Unlike the banner holder, no placeholder is set in this config.
            imageLoader.loadImage(itemView.getContext(),
                    CommonImageConfig.builder().url(data.getStarIcon())
                            .imageView(bannerImage)
                            .build());
        }
        healthProgress.setProgress(data.getHealth());
        workProgress.setProgress(data.getWork());
        loveProgress.setProgress(data.getLove());
        moneyProgress.setProgress(data.getMoney());
        // "" + int gives the decimal text, e.g. 64 becomes "64"; a bare int would be taken as a
        // resource id by setText.
        healthPercentView.setText("" + data.getHealth());
        workPercentView.setText("" + data.getWork());
        lovePercentView.setText("" + data.getLove());
        moneyPercentView.setText("" + data.getMoney());
        // Here the "" prefix means a null name or summary shows as the text "null", unlike the
        // banner holder, where they are passed straight through.
        nameView.setText("" + data.getName());
        infoView.setText("" + data.getSummary());
        allIdView.setText("" + data.getAll());
        // The date follows a fixed label with no null check, so a missing date shows as the label
        // followed by "null".
        dateView.setText("生日：" + data.getDateTime());
    }
}
