/*
 * Builds each intro page from three resource arrays read in parallel by page position: images as a
 * typed array, plus titles and hints as string arrays. getCount takes the page total from the
 * image array, so the title and hint arrays need at least as many entries or instantiateItem
 * throws an index error. instantiateItem inflates a page, applies the activity's two typefaces,
 * chooses which image view gets the drawable and adds the page to the container. destroyItem
 * removes that same view, and isViewFromObject uses identity because the inflated view itself is
 * the key object.
 */
package me.norbebex.android.papion.intro;

import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.norbebex.android.papion.R;

public class IntroPagerAdapter extends PagerAdapter {

	final IntroActivity activity;
	/**
	 * Resource ids of the array resources, not the array contents; each lookup re-reads the
	 * resources.
	 */
	private int imageResIds, titles, hints;
	

	public IntroPagerAdapter(IntroActivity activity, int resId, int titles, int hints) {
		super();
		this.activity = activity;
		this.imageResIds = resId;
		this.titles = titles;
		this.hints = hints;
	}
	

	@Override
	public int getCount() {
		// The image array alone decides the count, read here as an int array just for its length.
		return activity.getResources().getIntArray(imageResIds).length;
	}


	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {

				
			// The drawable is taken from the typed array at this position, so the image array's
			// order sets the page order.
			Drawable drawable = activity.getResources().obtainTypedArray(imageResIds).getDrawable(position);
			String title = activity.getResources().getStringArray(titles)[position];
			String hint = activity.getResources().getStringArray(hints)[position];
			
			View itemView = activity.getLayoutInflater().inflate(R.layout.viewpager_item, container, false);
	

			ImageView imageView = (ImageView) itemView.findViewById(R.id.landing_img_slide);
			ImageView photoMeTeperView = (ImageView) itemView.findViewById(R.id.img_me_teper);
			ImageView papionLogo = (ImageView) itemView.findViewById(R.id.papion_logo);
			TextView txtTitle = (TextView) itemView.findViewById(R.id.landing_txt_title);
			TextView txtHint = (TextView) itemView.findViewById(R.id.landing_txt_hint);
			TextView txtPapion = (TextView) itemView.findViewById(R.id.txt_papion);
			TextView txtPapionMore = (TextView) itemView.findViewById(R.id.txt_papion_more);

			txtTitle.setTypeface(activity.titleTypeface);
			txtPapion.setTypeface(activity.titleTypeface);
			txtHint.setTypeface(activity.hintTypeface);
			txtPapionMore.setTypeface(activity.hintTypeface);


			// The fourth page shows the logo, its texts and its own image view
			if(position == 3) {
				// On the page at index 3 the drawable goes into the img_me_teper view and the main
				// slide image is left empty. On every other page these four views are INVISIBLE
				// rather than GONE, so they still take up layout space.
				photoMeTeperView.setVisibility(View.VISIBLE);
				papionLogo.setVisibility(View.VISIBLE);
				txtPapion.setVisibility(View.VISIBLE);
				txtPapionMore.setVisibility(View.VISIBLE);
				photoMeTeperView.setImageDrawable(drawable);

			}
			else {
				photoMeTeperView.setVisibility(View.INVISIBLE);
				papionLogo.setVisibility(View.INVISIBLE);
				txtPapion.setVisibility(View.INVISIBLE);
				txtPapionMore.setVisibility(View.INVISIBLE);
				imageView.setImageDrawable(drawable);
			}

			txtTitle.setText(title);
			txtHint.setText(hint);


		// The view is added before it is returned, because destroyItem later removes the returned
		// object from this same container.
		container.addView(itemView);
		return itemView;

	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The cast assumes the root of viewpager_item is a RelativeLayout; any other root type
		// would throw a ClassCastException here.
		container.removeView((RelativeLayout) object);
	}
}
