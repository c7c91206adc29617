/*
 * Shows one gallery album as a grid of thumbnails, with share buttons, a back control and a bottom
 * banner ad. The album is the entry of StoredObjects.gallery_list at the index given in the
 * "page_position" argument. Initilization copies that album's images into the shared
 * StoredObjects.gallery_list_inner list, which the full-size pager screen reads, so the copy
 * happens before any thumbnail can be tapped. Tapping a thumbnail replaces frame_container with
 * PhotoGalleryViewpager and hands it the tapped image index and this album index. The transaction
 * goes on the back stack, so Back returns to the grid.
 */
package com.drarenix.categoryfragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.drarenix.R;
import com.drarenix.custom.Customadapter;
import com.drarenix.custom.MyViewPagerAdapter;
import com.drarenix.storedobject.StoredObjects;

public class PhotoGalleryThumbnail extends Fragment {

    GridView photogallery_thumbnail_list;
    Customadapter adapter;
    ImageView viewpager_whatsapp, viewpager_facebook, viewpager_googlepus, viewpager_twitter;
    /**
     * Index of the album in StoredObjects.gallery_list; 0 when no arguments are given. An index
     * past the end of the list makes the gallery_list.get(pos) calls in Initilization throw
     * IndexOutOfBoundsException.
     */
    int pos;
    LinearLayout gallery_ad_lay;
    TextView newsdetails_left_btn___;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.gallerythumbnail, container, false);
        Bundle pojoBundle = getArguments();
        if (pojoBundle != null) {
            pos = pojoBundle.getInt("page_position", 0);

        }

        // Runs after pos is read, because every album lookup in Initilization depends on it.
        Initilization(view);
        return view;
    }

    /**
     * Puts a single banner into gallery_ad_lay, using the first entry of
     * StoredObjects.addetails_array for the ad unit id. If that list is empty, get(0) throws
     * IndexOutOfBoundsException. The inner generic catch logs it under "Ad_exception", and the
     * screen shows no ad.
     */
    public void callingbottom_ad() {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            try {
                final AdView mAdView;
                // Clearing the container first keeps repeated calls from stacking several banners.
                gallery_ad_lay.removeAllViews();
                mAdView = new AdView(getActivity());
                gallery_ad_lay.addView(mAdView);
                mAdView.setAdUnitId(StoredObjects.addetails_array.get(0).g_bottom_ad_code);
                mAdView.setAdSize(AdSize.BANNER);
                mAdView.loadAd(adRequest);
            } catch (IllegalStateException e) {
            } catch (IllegalArgumentException e) {
            } catch (Exception e) {
                Log.i("Ad_exception", "Ad_exception:--" + e);
            }
        } catch (Exception e) {
        }
    }

    private void Initilization(View view) {
        photogallery_thumbnail_list = (GridView) view.findViewById(R.id.photogallery_thumbnail_list);
        viewpager_whatsapp = (ImageView) view.findViewById(R.id.viewpager_whatsapp);
        viewpager_facebook = (ImageView) view.findViewById(R.id.viewpager_facebook);
        viewpager_googlepus = (ImageView) view.findViewById(R.id.viewpager_googlepus);
        viewpager_twitter = (ImageView) view.findViewById(R.id.viewpager_twitter);
        gallery_ad_lay = (LinearLayout) view.findViewById(R.id.gallery_ad_lay);
        newsdetails_left_btn___ = (TextView) view.findViewById(R.id.newsdetails_left_btn___);

        adapter = new Customadapter(getActivity(), StoredObjects.gallery_list.get(pos).gallery_Image_gallery, "gallery_list_thumb");
        // The shared list is cleared before copying so that it holds only this album's images and
        // none from an album opened earlier. For example, an album with 6 images leaves exactly 6
        // entries.
        StoredObjects.gallery_list_inner.clear();
        for (int i = 0; i < StoredObjects.gallery_list.get(pos).gallery_Image_gallery.size(); i++) {

            StoredObjects.gallery_list_inner.add(StoredObjects.gallery_list.get(pos).gallery_Image_gallery.get(i));
        }

        photogallery_thumbnail_list.setAdapter(adapter);
        photogallery_thumbnail_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The grid position i becomes the pager's starting page; the two line up because
                // the grid and gallery_list_inner hold the same images in the same order.
                fragmentcallingmethod(i, new PhotoGalleryViewpager());

            }
        });
        callingbottom_ad();
        // Each share button gets the same album title and link; only the channel string differs.
        MyViewPagerAdapter.Buttonclickmethod(viewpager_whatsapp, "whats", StoredObjects.gallery_list.get(pos).gallery_Titel, StoredObjects.gallery_list.get(pos).gallery_Mainlink, getActivity());
        MyViewPagerAdapter.Buttonclickmethod(viewpager_facebook, "fb", StoredObjects.gallery_list.get(pos).gallery_Titel, StoredObjects.gallery_list.get(pos).gallery_Mainlink, getActivity());
        MyViewPagerAdapter.Buttonclickmethod(viewpager_googlepus, "google", StoredObjects.gallery_list.get(pos).gallery_Titel, StoredObjects.gallery_list.get(pos).gallery_Mainlink, getActivity());
        MyViewPagerAdapter.Buttonclickmethod(viewpager_twitter, "twitter", StoredObjects.gallery_list.get(pos).gallery_Titel, StoredObjects.gallery_list.get(pos).gallery_Mainlink, getActivity());
        newsdetails_left_btn___.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getFragmentManager().popBackStack();
            }
        });
    }

    /**
     * The pos parameter is the tapped image index and shadows the field. this.pos is the album
     * index, which is passed on as "page_position_before".
     */
    public void fragmentcallingmethod(int pos, Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentManager.findFragmentByTag("fragment_test");

        fragmentTransaction.replace(R.id.frame_container, fragment);
        // Adding to the back stack lets popBackStack in the next screen's back controls return to
        // this grid.
        fragmentTransaction.addToBackStack("my_fragment");
        Bundle dataBundle = new Bundle();
        dataBundle.putInt("page_position", pos);
        dataBundle.putInt("page_position_before", this.pos);
        // The arguments are attached before commit so the new fragment can read them when it
        // creates its view.
        fragment.setArguments(dataBundle);

        fragmentTransaction.commit();
    }

}
