/*
 * Shows the images held in StoredObjects.gallery_list_inner as swipeable pages and opens on the
 * page index passed in the "page_position" argument. onCreateView inflates the layout and wires
 * the arrow and back controls in initialization. It then builds the adapter, and only after that
 * jumps to the requested page, because the pager has no pages to select until its adapter is set.
 * The list is shared static state, so whoever opens this fragment must fill it first. The left
 * arrow steps back one page, or leaves the fragment when on the first page.
 */
package com.drarenix.categoryfragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drarenix.R;
import com.drarenix.custom.MyViewPagerAdapter;
import com.drarenix.storedobject.Dumpdata;
import com.drarenix.storedobject.StoredObjects;

import java.util.ArrayList;

public class PhotoGalleryInnerView extends Fragment {

    ViewPager viewpager_photogallery;
    ArrayList<Dumpdata> newslist = new ArrayList<>();
    MyViewPagerAdapter myViewPagerAdapter;
    ImageView newsdetails_left_btn, newsdetails_right_btn;
    TextView newsdetails_left_btn___;
    /**
     * Page to open, taken from the "page_position" argument; stays 0 when no arguments are
     * supplied.
     */
    int pos;
    ArrayList<Dumpdata> photo_listarray;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.photogalleryview, container, false);
        photo_listarray = new ArrayList<Dumpdata>();
        photo_listarray.clear();
        initialization(view);

        Bundle pojoBundle = getArguments();
        if (pojoBundle != null) {
            pos = pojoBundle.getInt("page_position", 0);

        }
        ViewPagerAdapter();

        try {
            // Runs after ViewPagerAdapter(), which resets the pager to page 0. ViewPager clamps an
            // index past the last page to the last page, so pos 7 with 5 images opens page 4.
            viewpager_photogallery.setCurrentItem(pos);

        } catch (Exception e) {
        }

        return view;
    }

    private void initialization(View view) {
        viewpager_photogallery = (ViewPager) view.findViewById(R.id.viewpager_photogallery);

        newsdetails_left_btn___ = (TextView) view.findViewById(R.id.newsdetails_left_btn___);
        newsdetails_left_btn = (ImageView) view.findViewById(R.id.newsdetails_left_btn);
        newsdetails_right_btn = (ImageView) view.findViewById(R.id.newsdetails_right_btn);

        for (int i = 0; i < 10; i++) {
            Dumpdata dumpdata = new Dumpdata();
            dumpdata.newsheading = "news title";
            newslist.add(dumpdata);
        }

        newsdetails_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    // On the first page there is no page to step back to, so the arrow pops the
                    // back stack and returns to the previous screen instead.
                    if (viewpager_photogallery.getCurrentItem() == 0) {
                        getFragmentManager().popBackStack();

                    } else {
                        viewpager_photogallery.setCurrentItem(viewpager_photogallery.getCurrentItem() - 1);
                    }

                } catch (Exception e) {
                }
            }
        });

        newsdetails_right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    // No end check is needed here: on the last page the requested index is clamped
                    // back to the last one, so the tap changes nothing.
                    viewpager_photogallery.setCurrentItem(viewpager_photogallery.getCurrentItem() + 1);

                } catch (Exception e) {
                }
            }
        });

        viewpager_photogallery.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        newsdetails_left_btn___.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops through the activity's fragment manager, whereas the arrow uses this
                // fragment's getFragmentManager().
                getActivity().getFragmentManager().popBackStack();

            }
        });
    }

    private void ViewPagerAdapter() {
        // Binds the pager to the shared image list in "photogallery" mode; onCreateView calls this
        // before setCurrentItem(pos) so that the requested page exists.
        myViewPagerAdapter = new MyViewPagerAdapter(getActivity(), StoredObjects.gallery_list_inner, "photogallery");
        viewpager_photogallery.setAdapter(myViewPagerAdapter);
        viewpager_photogallery.setCurrentItem(0);

    }
}
