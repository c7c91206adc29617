/*
 * Plays the stream whose address is in StoredObjects.livetype_link in a VideoView with a media
 * controller attached. Playback is requested right away and started again once the player reports
 * it is prepared, and errors thrown while the view is being set up are printed.
 */
package com.drarenix.categoryfragments;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import com.drarenix.R;
import com.drarenix.storedobject.StoredObjects;

@SuppressLint("NewApi")
public class LivetvIP extends Fragment {

	VideoView videoView;
	MediaController mediaController;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.livetvip, container, false);

		videoView=(VideoView)view.findViewById(R.id.videoview_ip);
		mediaController = new MediaController(getActivity());
		// Anchoring to the video view places the playback controls over it.
		mediaController.setAnchorView(videoView);
		 String uristr=StoredObjects.livetype_link;
		 Uri uri = Uri.parse(uristr);
		 Display currentDisplay = getActivity().getWindowManager().getDefaultDisplay();
		 DisplayMetrics dm = new DisplayMetrics();
		 currentDisplay.getMetrics(dm);

		 try {
	            videoView.setMediaController(mediaController);
	            videoView.setVideoURI(uri);
	            // start() is requested before the source is prepared. The listener below starts
	            // the player again once it is ready and gives the view focus so the controls
	            // respond.
	            videoView.start();

	            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

	                @Override
	                public void onPrepared(MediaPlayer mp) {
	                    mp.start();
	                    videoView.requestFocus();
	                }
	            });
	        } catch (Exception e) {
	            e.printStackTrace();
	        }         

		return view;
	}
	
}
