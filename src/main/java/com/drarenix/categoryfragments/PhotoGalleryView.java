/*
 * Shows the images in StoredObjects.gallery_list_inner as swipeable full-size pages. It opens on
 * the "page_position" index and shares the album at "page_position_before" in
 * StoredObjects.gallery_list. Both indices arrive in the argument bundle built by the thumbnail
 * grid, which also fills gallery_list_inner before opening this screen. onCreateView reads the
 * arguments first, because initialization needs the album index to wire the share buttons, and it
 * builds the adapter last. The arrow buttons page left and right, the left one leaving the screen
 * from the first page, and the text back control leaves on every tap.
 */
package com.drarenix.categoryfragments;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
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

public class PhotoGalleryView extends Fragment {

    ViewPager viewpager_photogallery;
    ArrayList<Dumpdata> newslist = new ArrayList<>();
    MyViewPagerAdapter myViewPagerAdapter;
    ImageView newsdetails_left_btn, newsdetails_right_btn, viewpager_whatsapp, viewpager_facebook, viewpager_googlepus, viewpager_twitter;
    TextView newsdetails_left_btn___;
    /**
     * pos is the page to open and pos_before is the album index in gallery_list; both stay 0 when
     * there are no arguments.
     */
    int pos, pos_before;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.photogalleryview, container, false);

        Bundle pojoBundle = getArguments();
        // Logs the raw argument bundle, or null, under the "hos_id" tag. The size of the shared
        // list is logged next, which shows whether the list was filled before this screen opened.
        Log.i("hos_id", "hos_id:--" + pojoBundle);
        if (pojoBundle != null) {
            pos = pojoBundle.getInt("page_position", 0);
            pos_before = pojoBundle.getInt("page_position_before", 0);
            Log.i("hos_id", "hos_id:--" + StoredObjects.gallery_list_inner.size());


        }
        // Must follow the argument read: initialization looks up gallery_list.get(pos_before),
        // which would otherwise use album 0.
        initialization(view);
        ViewPagerAdapter();

        return view;
    }

    private void initialization(View view) {
        viewpager_photogallery = (ViewPager) view.findViewById(R.id.viewpager_photogallery);
        viewpager_whatsapp = (ImageView) view.findViewById(R.id.viewpager_whatsapp);
        viewpager_facebook = (ImageView) view.findViewById(R.id.viewpager_facebook);
        viewpager_googlepus = (ImageView) view.findViewById(R.id.viewpager_googlepus);
        viewpager_twitter = (ImageView) view.findViewById(R.id.viewpager_twitter);

        newsdetails_left_btn = (ImageView) view.findViewById(R.id.newsdetails_left_btn);
        newsdetails_right_btn = (ImageView) view.findViewById(R.id.newsdetails_right_btn);
        newsdetails_left_btn___ = (TextView) view.findViewById(R.id.newsdetails_left_btn___);

        for (int i = 0; i < 10; i++) {
            Dumpdata dumpdata = new Dumpdata();
            dumpdata.newsheading = "news title";
            newslist.add(dumpdata);
        }

        // All four share buttons take the album's title and link rather than the current image's,
        // so paging does not change what is shared.
        MyViewPagerAdapter.Buttonclickmethod(viewpager_whatsapp, "whats", StoredObjects.gallery_list.get(pos_before).gallery_Titel, StoredObjects.gallery_list.get(pos_before).gallery_Mainlink, getActivity());
        MyViewPagerAdapter.Buttonclickmethod(viewpager_facebook, "fb", StoredObjects.gallery_list.get(pos_before).gallery_Titel, StoredObjects.gallery_list.get(pos_before).gallery_Mainlink, getActivity());
        MyViewPagerAdapter.Buttonclickmethod(viewpager_googlepus, "google", StoredObjects.gallery_list.get(pos_before).gallery_Titel, StoredObjects.gallery_list.get(pos_before).gallery_Mainlink, getActivity());
        MyViewPagerAdapter.Buttonclickmethod(viewpager_twitter, "twitter", StoredObjects.gallery_list.get(pos_before).gallery_Titel, StoredObjects.gallery_list.get(pos_before).gallery_Mainlink, getActivity());
        newsdetails_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    // From the first page the left arrow pops the back stack instead, returning to
                    // the thumbnail grid.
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

                    // On the last page ViewPager clamps the index back to the last one, so the tap
                    // has no effect.
                    viewpager_photogallery.setCurrentItem(viewpager_photogallery.getCurrentItem() + 1);

                } catch (Exception e) {
                }
            }
        });

        newsdetails_left_btn___.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves this screen whatever page is showing.
                getActivity().getFragmentManager().popBackStack();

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


    }

    private void ViewPagerAdapter() {
        myViewPagerAdapter = new MyViewPagerAdapter(getActivity(), StoredObjects.gallery_list_inner, "photogallery");
        viewpager_photogallery.setAdapter(myViewPagerAdapter);
        // The page is first reset to 0 and then moved to pos. An index past the end is clamped to
        // the last page, so pos 9 with 4 images opens page 3.
        viewpager_photogallery.setCurrentItem(0);
        try {
            viewpager_photogallery.setCurrentItem(pos);

        } catch (Exception e) {
        }

    }


}
