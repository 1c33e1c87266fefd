/*
 * Shows one course's title, discounted price, struck-through original price and HTML introduction.
 * Both onCreateView and setData end in showData, which draws only once the views are bound and
 * data has been set, so whichever of the two calls comes last fills the screen.
 */
package com.galrirex.course.ui;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrirex.R;
import com.galrirex.course.data.CourseInfoData;

/**
 * Intro tab of a course: title, prices and introduction. The data may arrive before or after the
 * view is created.
 */
public class CourseInfoFragment extends Fragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    private CourseInfoData courseInfoData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_info, container, false);
        ButterKnife.bind(this, view);
        // ORs in the strike-through flag so the paint flags already on the view are kept.
        tvOriginalPrice.setPaintFlags(tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        showData();
        return view;
    }

    public void setData(CourseInfoData data) {
        courseInfoData = data;
        showData();
    }

    private void showData() {
        if (courseInfoData == null || tvTitle == null) {
            return;
        }
        CourseInfoData.ResultDataBean bean = courseInfoData.getResultData();
        tvTitle.setText(bean.getTitle());
        // Each price is shown as its value followed directly by the unit text, with no space.
        tvPrice.setText(bean.getDiscountPrice() + "金币");
        tvOriginalPrice.setText(bean.getOriginalPrice() + "金币");
        // A null introduction leaves the view's text as it was rather than clearing it.
        if (bean.getIntroduction() != null) {
            tvIntroduction.setText(Html.fromHtml(bean.getIntroduction()));
        }
    }
}
