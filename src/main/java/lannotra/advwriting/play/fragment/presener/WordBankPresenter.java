/*
 * Fills a fixed layout grid with the words of one category, meaning WordsBank rows whose CatId
 * equals the id passed in. Rows are found by the tags "40" to "42" and cells by the column tags
 * "0" to "4"; unused cells and rows are hidden. Clicking a cell posts a MessageItemClick with the
 * cell's text and tag. 150 ms after binding, every filled cell gets the smallest text size among
 * them. bindViews must run before onDestroy, which clears the list and handler it creates.
 */
package lannotra.advwriting.play.fragment.presener;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import lannotra.advwriting.R;
import lannotra.advwriting.database.DaoSessionInstance;
import lannotra.advwriting.database.dao.DaoSession;
import lannotra.advwriting.database.dao.WordsBank;
import lannotra.advwriting.database.dao.WordsBankDao;
import lannotra.advwriting.play.message.MessageItemClick;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.base.BasePresenter;
import lannotra.therapylib.ui.view.AutoResizeTextView;
import lannotra.therapylib.util.Log;

public class WordBankPresenter extends BasePresenter {

	private static final int MAX_ROW = 3;
	private static final int MAX_COLUMN = 5;

	/**
	 * Row tags start at "40", so the three rows are "40", "41" and "42".
	 */
	private static final int TAG_START = 40;
	
	private DaoSession mDaoSession;
	private List<WordsBank> mWords;
	private long mWordId;

	private List<AutoResizeTextView> mTextViews;
	private Handler mHandler;
	
	public WordBankPresenter(long wordId) {
		mWordId = wordId;
		mDaoSession = DaoSessionInstance.getInstance().getDaoSession();
		mWords = mDaoSession.getWordsBankDao().queryBuilder().where(WordsBankDao.Properties.CatId.eq(wordId)).list();
	}
	
	@Override
	public void onDestroy() {
		
		mDaoSession = null;
		mTextViews.clear();
		mTextViews = null;
		mHandler.removeCallbacksAndMessages(null);
		mHandler = null;
	}
	
	
	
	
	
	public void bindViews(View rootView) {
		if (rootView == null) {
			return;
		}
		
		mHandler = new Handler();
		
		mTextViews = new ArrayList<>();
		
		int rows = MAX_ROW;
		
		// Exactly six words are laid out as two rows of three, and those cells are enlarged.
		if (mWords.size() == 6) {
			rows = 2;
		}
		
		// Rounded up: 9 words give 3 per row, 10 words give 4 and the last row is left short.
		int columns = Math.min((mWords.size() + rows - 1) / rows, MAX_COLUMN);
		for(int i = TAG_START; i < TAG_START + rows; i++) {
			View currentRow = rootView.findViewWithTag(String.valueOf(i));
			
			int column = 0;
			
			// The index bound ends the last row early: with 10 words in 3 rows of 4, row "42"
			// fills columns 0 and 1 (words 8 and 9). At most 3 × 5 = 15 words are shown.
			for(; column < columns && (i - TAG_START) * columns + column < mWords.size(); column++) {
				AutoResizeTextView currentCell = ((AutoResizeTextView) currentRow.findViewById(R.id.line_container).findViewWithTag(String.valueOf(column)));
				currentCell.setFontPadding(TherapyApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.font_padding_vertical), TherapyApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.font_padding_horizontal));
				mTextViews.add(currentCell);
				if (rows == 2) {
					increaseViewSize(currentCell);
				}
				currentCell.setText(mWords.get((i - TAG_START) * columns + column).getWord(), TextView.BufferType.NORMAL);
				
				currentCell.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						TextView tv = (TextView) v;
						// The posted tag is the column tag of the clicked cell, not a word index.
						EventBus.getDefault().post(new MessageItemClick(tv.getText().toString(), v.getTag().toString()));
						
					}
				});
				
			}
			
			// Hides the parent of each cell from the first unfilled column up to column 4.
			for(; column < MAX_COLUMN; column++) {
				
				View view = currentRow.findViewById(R.id.line_container).findViewWithTag(String.valueOf(column));
				View cell = (View) view.getParent();
				cell.setVisibility(View.GONE);
			}
			
		}
		
		// 43 is TAG_START + MAX_ROW, so only rows past the used count are hidden, for example row
		// "42" when rows is 2.
		for(int i = TAG_START + rows; i < 43; i++) {
			rootView.findViewWithTag(String.valueOf(i)).setVisibility(View.GONE);
		}
		
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				resizeTextViews();
			}
		}, 150l);
		
		

	}
	
	
	private void resizeTextViews() {

		// Starting at 100 caps the shared size at 100 px even when every cell reports a larger
		// size.
		float minSize = 100;
		for(TextView tv: mTextViews) {
			if (minSize > tv.getTextSize()) {
				
				minSize = tv.getTextSize();
			}
		}

		Log.d("WordBankPresenter", "minSize = " +  minSize);
		
		for(AutoResizeTextView tv: mTextViews) {
			tv.setTextSizeForce(minSize);
		}
	}
	
	/**
	 * Replaces the cell's width and height in its existing layout params with the large hint
	 * dimensions.
	 */
	private void increaseViewSize(TextView tv) {
		ViewGroup.LayoutParams lp = tv.getLayoutParams();
		
		lp.width = TherapyApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.write_word_hint_width_large);
		lp.height = TherapyApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.write_word_hint_height_large);
	}
}
