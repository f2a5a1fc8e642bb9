/*
 * Shows onboarding images from the app's assets in a full-screen dialog, with a ViewPager, a row
 * of dot indicators, and Next and Skip buttons. onViewCreated picks an asset folder by device type
 * and language, falling back to English. It sorts the file names with NameComparator, decodes each
 * into a Bitmap and gives the list to ImagePagerAdapter. setupDots must run after the adapter is
 * set, because it sizes the dots and pageCount from the adapter's count. The page-change listener,
 * goToFirstPage and setupDots share dots, pageCount and currentPage. Next either advances or, on
 * the last page, resets and dismisses; Skip resets and dismisses from any page.
 */
package com.lorrerel.view.main.gallery;

import android.app.Dialog;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.architecturalpattern.mvp.MvpDialogFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.binding.IntroductionBinding;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class HelpFragment extends MvpDialogFragment implements HelpView {

	/**
	 * Kotlin property metadata for the binding property; requireBinding passes element 0 to the
	 * auto-cleared delegate's getValue.
	 */
	static final KProperty<Object>[] bindingProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(HelpFragment.class, "binding",
																				   "getBinding()Lcom/lorrerel/binding/IntroductionBinding;",
																				   0))};
	public static final Companion Companion = new Companion(null);
	/**
	 * Resolved on the first getValue by the lambda in the constructor, not when the fragment is
	 * created.
	 */
	private final Lazy presenter;
	private final FragmentAutoClearedValueBinding binding;

	/**
	 * setupDots replaces this with one ImageView per page; onPageSelected indexes it by pager
	 * position.
	 */
	private ImageView[] dots = {};
	private int pageCount;
	/**
	 * Holds the selected position plus one: setupDots sets it to 1 for position 0, onPageSelected
	 * sets it to position + 1, and goToFirstPage resets it to 0.
	 */
	private int currentPage;

	public HelpFragment() {
		super(R.layout.fragment_help);

		this.presenter = LazyKt.lazy(new Function0<MainPresenter>() {
			@Override
			public MainPresenter invoke() {
				// Looks up MainPresenter in the scope returned by getScope, with both extra
				// arguments null.
				return (MainPresenter) HelpFragment.this.getScope().get(Reflection.getOrCreateKotlinClass(MainPresenter.class), null, null);
			}
		});

		// Binds the inflated fragment_help layout through IntroductionBinding.bind.
		this.binding = FragmentExtensionsKt.viewBinding(this, BindingFunction.INSTANCE);
	}

	/**
	 * Reads the binding through the delegate on every call instead of caching it in a field.
	 */
	private final IntroductionBinding requireBinding() {
		return (IntroductionBinding) this.binding.getValue(this, bindingProperties[0]);
	}

	/**
	 * Used before each dismiss, so the pager and counter are back at the start.
	 */
	private final void goToFirstPage() {
		this.currentPage = 0;
		requireBinding().pagerIntroduction.setCurrentItem(this.currentPage);
		return;
	}

	@Override
	public Presenter createPresenter() {
		return (Presenter) providePresenter();
	}

	@Override
	public boolean isFullscreen() {
		// Full-screen mode follows the secure flag in AppSettings.
		return AppSettings.INSTANCE.getSecureFlag();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No title, themed by R.style.HelpFragment.
		setStyle(STYLE_NO_TITLE, R.style.HelpFragment);
	}

	@Override
	public void onStart() {
		// Each step reads getDialog and its window again and is skipped when either is null, so a
		// fragment shown without a dialog window is left alone.
		super.onStart();
		Window window;
		Window window2;
		View decorView;
		Dialog dialog = getDialog();
		if (dialog != null) {
			window2 = dialog.getWindow();
			if (window2 != null) {
				// Color 0 is fully transparent, so only the layout's own drawing shows.
				window2.setBackgroundDrawable(new ColorDrawable(0));
			}
		}
		Dialog dialog2 = getDialog();
		if (dialog2 != null) {
			window2 = dialog2.getWindow();
			if (window2 != null) {
				// The dialog fills the screen.
				window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			}
		}
		dialog2 = getDialog();
		if (dialog2 != null) {
			window2 = dialog2.getWindow();
			if (window2 != null) {
				// lets the dialog draw behind the system bars
				window2.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			}
		}
		Dialog dialog3 = getDialog();
		if (dialog3 != null && (window = dialog3.getWindow()) != null) {
			decorView = window.getDecorView();
		} else {
			decorView = null;
		}
		if (decorView != null) {
			// SYSTEM_UI_FLAG_LAYOUT_STABLE keeps insets steady when the bars change.
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		}
	}

	/**
	 * The press counts as being on the last page when the current item plus one equals the adapter
	 * count, and a missing adapter counts as 0. For example, with 4 images and item 3, i is 4, so
	 * the fragment resets and dismisses; on item 1 it smooth-scrolls to item 2.
	 */
	private static final void onNextClicked(HelpFragment fragment, View view) {
		int i;

		i = fragment.requireBinding().pagerIntroduction.getCurrentItem() + 1;
		PagerAdapter adapter = fragment.requireBinding().pagerIntroduction.getAdapter();
		if (i == (adapter != null ? adapter.getCount() : 0)) {
			fragment.goToFirstPage();
			fragment.dismiss();
		} else {
			fragment.requireBinding().pagerIntroduction.setCurrentItem(fragment.requireBinding().pagerIntroduction.getCurrentItem() + 1, true);
		}
		return;
	}

	/**
	 * Takes the same exit as Next on the last page, whatever page is showing.
	 */
	private static final void onSkipClicked(HelpFragment fragment, View view) {
		fragment.goToFirstPage();
		fragment.dismiss();
		return;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		List<Bitmap> images = new ArrayList<>();
		String basePath = null;
		// Picks the phone or tablet asset tree; in the default-arguments form, mask 1 lets the
		// first parameter take its default.
		if (AnyExtensionKt.isPhone$default(null, 1, null)) {
			// Tries the folder for the current language, e.g. onbording/fr/phone, and uses
			// onbording/en/phone when hasFiles reports that folder empty.
			String localizedPath = "onbording/" + AppSettings.INSTANCE.getLanguage() + "/phone";
			AssetManager assets = requireContext().getAssets();
			if (ContextKt.hasFiles(assets, localizedPath)) {
				basePath = localizedPath;
			}
			if (basePath == null) {
				basePath = "onbording/en/phone";
			}
		} else {
			// Tablet counterpart of the phone lookup, with onbording/en/tablet as the fallback.
			String localizedPath = "onbording/" + AppSettings.INSTANCE.getLanguage() + "/tablet";
			AssetManager assets2 = requireContext().getAssets();
			if (ContextKt.hasFiles(assets2, localizedPath)) {
				basePath = localizedPath;
			}
			if (basePath == null) {
				basePath = "onbording/en/tablet";
			}
		}
		try {
			// AssetManager.list returns names relative to basePath, so each name gets the base
			// path prefixed before it is opened.
			String[] fileNames = requireContext().getAssets().list(basePath);
			// Each null result ends the dialog at once, before the pager gets an adapter.
			if (fileNames == null) {
				dismiss();
				return;
			}
			// Sorts by numeric prefix, so file order, list order and page index all match.
			List sortedNames = ArraysKt.sortedWith(fileNames, new NameComparator());
			if (sortedNames == null) {
				dismiss();
				return;
			}
			List names = CollectionsKt.toList(sortedNames);
			if (names == null) {
				dismiss();
				return;
			}
			// A failure on one file only skips that image; a failure in listing or sorting leaves
			// the images loaded so far.
			for (String fileName : (List<String>) names) {
				try {
					if (basePath.length() > 0) {
						fileName = basePath + "/" + fileName;
					}
					InputStream open = requireContext().getAssets().open(fileName);
					Bitmap decodeStream = BitmapFactory.decodeStream(open);
					images.add(decodeStream);
					open.close();
				} catch (Throwable ignored) {
					// an image that fails to load is skipped
				}
			}
		} catch (Throwable ignored) {
			// the pager shows whatever images were loaded
		}
		requireBinding().pagerIntroduction.setAdapter(new ImagePagerAdapter(images));
		// Keeps one page on each side of the current page alive.
		requireBinding().pagerIntroduction.setOffscreenPageLimit(1);
		requireBinding().pagerIntroduction.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Sets every dot to unselected, then marks dots[position] as selected.
				int dotsLength = HelpFragment.getPageCount(HelpFragment.this);
				for (int i = 0; i < dotsLength; i += 1) {
					ImageView imageView = HelpFragment.this.dots[i];
					if (imageView != null) {
						Drawable drawable = ContextCompat.getDrawable(HelpFragment.this.getAppContext(), R.drawable.ic_onboarding_dot_unselected);
						imageView.setImageDrawable(drawable);
					}
				}
				ImageView imageView = HelpFragment.this.dots[position];
				if (imageView != null) {
					Drawable drawable2 = ContextCompat.getDrawable(HelpFragment.this.getAppContext(), R.drawable.ic_onboarding_dot);
					imageView.setImageDrawable(drawable2);
				}
				// currentPage still holds the previous position plus one here, so each branch only
				// fires for a move of one page. With 4 pages, going from 2 to 3 gives nextPosition
				// 4 and currentPage 3, which shows OK. Going from 3 back to 2 gives nextPosition 3
				// and currentPage 4, which shows Next. Longer jumps keep the current label.
				int nextPosition = position + 1;
				Button button;
				if (nextPosition == HelpFragment.getPageCount(HelpFragment.this)
						&& HelpFragment.getCurrentPage(HelpFragment.this) == HelpFragment.getPageCount(HelpFragment.this) - 1) {
					String string = HelpFragment.this.getAppContext().getString(R.string.onboard_ok);
					HelpFragment.this.requireBinding().btnNext.setText(string);
					button = HelpFragment.this.requireBinding().btnNext;
					// The id changes, but the click listener stays the same, so onNextClicked
					// handles both OK and Next.
					button.setId(R.id.id_button_ok);
				} else if (nextPosition == HelpFragment.getPageCount(HelpFragment.this) - 1
						&& HelpFragment.getCurrentPage(HelpFragment.this) == HelpFragment.getPageCount(HelpFragment.this)) {
					String string = HelpFragment.this.getAppContext().getString(R.string.onboard_next);
					HelpFragment.this.requireBinding().btnNext.setText(string);
					button = HelpFragment.this.requireBinding().btnNext;
					button.setId(R.id.id_button_next);
				}
				HelpFragment.this.currentPage = nextPosition;
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// Both lambdas capture this fragment and pass it to the static handlers.
		requireBinding().btnNext.setOnClickListener(clickedView -> onNextClicked(this, clickedView));
		requireBinding().btnSkip.setOnClickListener(clickedView -> onSkipClicked(this, clickedView));
		// Runs after setAdapter, because setupDots reads the dot count from the adapter.
		setupDots();
	}

	protected MainPresenter providePresenter() {
		return (MainPresenter) this.presenter.getValue();
	}

	/**
	 * Adds one unselected dot per page to viewPagerCountDots, each scaled to 0.75 with 4-pixel
	 * side margins. It then marks the first dot selected and sets currentPage to 1, which matches
	 * position 0 under the position-plus-one scheme.
	 */
	private final void setupDots() {
		int iterator;
		PagerAdapter adapter = requireBinding().pagerIntroduction.getAdapter();
		int count;
		if (adapter != null) {
			count = adapter.getCount();
		} else {
			count = 0;
		}
		this.pageCount = count;
		this.dots = new ImageView[count];
		iterator = 0;
		while (iterator < count) {
			this.dots[iterator] = new ImageView(getViewContext());
			ImageView imageView = this.dots[iterator];
			if (imageView != null) {
				Drawable drawable = ContextCompat.getDrawable(getViewContext(), R.drawable.ic_onboarding_dot_unselected);
				imageView.setImageDrawable(drawable);
			}
			imageView = this.dots[iterator];
			if (imageView != null) {
				imageView.setScaleX(0.75f);
			}
			imageView = this.dots[iterator];
			if (imageView != null) {
				imageView.setScaleY(0.75f);
			}
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(4, 0, 4, 0);
			requireBinding().viewPagerCountDots.addView(this.dots[iterator], layoutParams);
			iterator += 1;
		}
		this.currentPage = 1;
		ImageView firstDot = this.dots[0];
		if (firstDot != null) {
			Drawable drawable2 = ContextCompat.getDrawable(getViewContext(), R.drawable.ic_onboarding_dot);
			firstDot.setImageDrawable(drawable2);
		}
	}

	/**
	 * Kotlin-style companion whose newInstance builds the fragment with no arguments.
	 */
	public static final class Companion {
		private Companion() {
			super();
		}

		/**
		 * Public entry that only calls the private constructor; the marker argument is ignored.
		 */
		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}

		public final HelpFragment newInstance() {
			return new HelpFragment();
		}
	}

	/**
	 * Static accessors that let the page-change listener read the private counters.
	 */
	public static final int getPageCount(HelpFragment fragment) {
		return fragment.pageCount;
	}

	public static final int getCurrentPage(HelpFragment fragment) {
		return fragment.currentPage;
	}

}
