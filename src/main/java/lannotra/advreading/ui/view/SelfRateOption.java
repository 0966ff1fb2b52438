/*
 * Inflates the rate_option layout and fills it from XML attributes: a numeric score, a label, an
 * icon, a selected icon and an initial selected flag. Selection is kept in its own field and does
 * not go through View's selected state. setSelected swaps the icon, sets its alpha and shows or
 * hides the labels. onCreateDrawableState adds state_option_selected from the same field. The
 * number attribute is stored as a string and parsed only when getScoreNumeralValue is called.
 */
package lannotra.advreading.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lannotra.advreading.R;

// this class is used to represent each of the self rate options for the rate screen.

public class SelfRateOption extends RelativeLayout {
	/**
	 * Replaces View's selected flag. isSelected and onCreateDrawableState both read this field.
	 */
	private boolean selected;
	TextView scoreNumeral;
	TextView scoreText;
	ImageView scoreImage;

	/**
	 * Kept as the raw attribute string and parsed on demand.
	 */
	public String scoreNumeralValue;
	private String scoreTextValue;
	private Drawable scoreImageValue;
	private Drawable scoreImageSelectedValue;
	private static final float ALPHA_FULL = 1;
	/**
	 * Unselected icons are drawn at 40% opacity.
	 */
	private static final float ALPHA_FADED = .4f;
	/**
	 * Also applied as the state set of the unselected icon in init.
	 */
	private static final int[] SELECTED = { R.attr.state_option_selected };
	// custom attribute support
	private static final int[] NUMERIC_SCORE = { R.attr.numeric_score };
	private static final int[] TEXT_SCORE = { R.attr.text_score };
	private static final int[] OPTION_BACKGROUND = { R.attr.option_icon };

	public SelfRateOption(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public int getScoreNumeralValue() {
		// A missing or non-numeric attribute makes parseInt throw NumberFormatException. For
		// example, "3" gives 3.
		return Integer.parseInt(scoreNumeralValue);
	}

	public SelfRateOption(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	public SelfRateOption(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		init(attrs);
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (selected) {
			mergeDrawableStates(drawableState, SELECTED);
		}
		return drawableState;
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
		// INVISIBLE rather than GONE keeps the labels' layout space, so options do not shift when
		// selection changes.
		scoreImage.setImageDrawable(selected ? scoreImageSelectedValue : scoreImageValue);
		scoreImage.setAlpha(selected ? ALPHA_FULL : ALPHA_FADED);
		scoreText.setVisibility(selected ? VISIBLE : INVISIBLE);
		scoreNumeral.setVisibility(selected ? VISIBLE : INVISIBLE);
	}

	private void init(AttributeSet attrs) {
		// Order matters: child views must be inflated and bound before attributes are written into
		// them.
		View.inflate(getContext(), R.layout.rate_option, this);
		bindView();
		initAttributes(attrs);

		scoreNumeral.setText(scoreNumeralValue);
		scoreText.setText(scoreTextValue);
		// The normal icon gets the state_option_selected state, so a state-list icon shows its
		// selected-state item.
		scoreImageValue.setState(SELECTED);
		// Only the icon follows the XML selected flag here. Alpha and label visibility keep the
		// layout's values until setSelected is called.
		scoreImage.setImageDrawable(selected ? scoreImageSelectedValue : scoreImageValue);
	}

	private void bindView() {
		scoreNumeral = (TextView) findViewById(R.id.scoreNumeral);
		scoreText = (TextView) findViewById(R.id.scoreText);
		scoreImage = (ImageView) findViewById(R.id.scoreImage);
	}

	private void initAttributes(AttributeSet attrs) {
		// The TypedArray is recycled in finally, so it is released even if a read throws.
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SelfRateOption, 0, 0);
		try {
			scoreNumeralValue = a.getString(R.styleable.SelfRateOption_numeric_score);
			scoreTextValue = a.getString(R.styleable.SelfRateOption_text_score);
			scoreImageValue = a.getDrawable(R.styleable.SelfRateOption_option_icon);
			scoreImageSelectedValue = a.getDrawable(R.styleable.SelfRateOption_option_icon_selected);
			// When the attribute is absent, the option starts unselected.
			selected = a.getBoolean(R.styleable.SelfRateOption_state_option_selected, false);
		} finally {
			a.recycle();
		}
	}
}
