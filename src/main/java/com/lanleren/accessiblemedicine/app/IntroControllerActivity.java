/*
 * Shows a swipeable tutorial whose pages are the strings of R.array.intro_pages, and opens the
 * main screen from the last page. setupUI connects a ViewPager to IntroPagerAdapter, adds back and
 * next buttons that move one page, and adds a page-change listener. updatePage keeps the indicator
 * dots and the three buttons in step with the selected page. pages and indicators are shared by
 * the adapter and updatePage, and setupUI fills them before either one is used. showMain records
 * that the tutorial was seen, starts MainControllerActivity and finishes this activity.
 */
package com.lanleren.accessiblemedicine.app;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanleren.accessiblemedicine.R;
import com.lanleren.accessiblemedicine.databinding.ActivityIntroControllerBinding;
import com.lanleren.accessiblemedicine.utils.PrefManager;

/**
 * Tutorial de cuatro paginas que se muestra al inicio; al terminar abre la pantalla principal.
 */
public class IntroControllerActivity extends AppCompatActivity {

    ActivityIntroControllerBinding binding;
    /**
     * updatePage loops over these four dots, not over pages, so each position from 0 to 3
     * brightens its own dot.
     */
    ImageView[] indicators;
    /**
     * The tutorial texts. Its length sets the page count and decides which position counts as the
     * last page.
     */
    String[] pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityIntroControllerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupUI();
    }

    /**
     * Loads and initializes the visual components.
     */
    private void setupUI() {
        try {
            // Read before the adapter is set, because getCount and instantiateItem index this
            // array.
            pages = getResources().getStringArray(R.array.intro_pages);
            indicators = new ImageView[]{binding.introIndicator0, binding.introIndicator1,
                    binding.introIndicator2, binding.introIndicator3};

            binding.container.setAdapter(new IntroPagerAdapter());
            // Swipes and button taps both end up here, so the dots and buttons update the same way
            // for either.
            binding.container.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    updatePage(position);
                }
            });

            binding.introBtnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The back button is INVISIBLE on page 0 and takes no taps there, so this does
                    // not move below the first page from the UI.
                    binding.container.setCurrentItem(binding.container.getCurrentItem() - 1);
                }
            });
            binding.introBtnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Next is GONE on the last page, so this runs only while a following page
                    // exists.
                    binding.container.setCurrentItem(binding.container.getCurrentItem() + 1);
                }
            });
            binding.introBtnFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMain();
                }
            });

            // The listener is not called for the page shown at start, so page 0's dots and buttons
            // are set by hand here.
            updatePage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the indicator of the current page and shows the buttons that apply to it.
     *
     * @param position current page
     */
    private void updatePage(int position) {
        for (int i = 0; i < indicators.length; i++) {
            // Example: position 2 gives alphas 0.3, 0.3, 1 and 0.3.
            indicators[i].setAlpha(i == position ? 1f : 0.3f);
        }
        // INVISIBLE keeps the button's space in the layout on page 0, where GONE would not.
        binding.introBtnBack.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        // With four pages, position 3 is the last: Next is removed and Finish is shown in its
        // place.
        binding.introBtnNext.setVisibility(position == pages.length - 1 ? View.GONE : View.VISIBLE);
        binding.introBtnFinish.setVisibility(position == pages.length - 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * To launch the main controller activity once the tutorial has been seen; Ajustes can turn it on again.
     *
     */
    private void showMain() {
        try {
            // Saved before the main screen starts and this activity finishes, so the stored flag
            // is cleared first.
            new PrefManager(getApplicationContext()).saveTutorial(false);
            Intent intent = new Intent(this, MainControllerActivity.class);
            startActivity(intent);
            // close this activity
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One page per tutorial text, each a plain TextView.
     */
    class IntroPagerAdapter extends PagerAdapter {

        /**
         * One page per tutorial string.
         */
        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so the key and the view are
            // compared by identity.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The page is built in code: centered 22sp text with 32dp padding on every side.
            TextView textView = new TextView(IntroControllerActivity.this);
            textView.setText(pages[position]);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            // applyDimension converts 32dp to pixels for this screen, for example 64 px at density
            // 2.0, and the cast drops any fraction.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
            // The adapter must add the view to the container itself; if the view is only returned,
            // nothing is shown.
            container.addView(textView);
            return textView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem added, since the key object is that view.
            container.removeView((View) object);
        }
    }
}
