/*
 * Base for the category list fragments. It inflates getLayout, binds the list, the select-all
 * label and the checkbox, styles them through subclass hooks, and then wires the listeners. A
 * click on a list item goes to onCategoryClick and is followed by updateSelectAllCheckBox. Taps on
 * the label are forwarded to the checkbox as synthetic touches, and the checkbox's state switches
 * the label between "select all" and "deselect all". The host activity is held as
 * ChooseCategoryListener from attach until detach.
 */
package lannotra.therapylib.ui.category;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;

import lannotra.therapylib.GlobalConfig;
import lannotra.therapylib.R;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.util.DeprecatedWrapper;

public abstract class BaseCategoryFragment extends Fragment {
    protected ListView mListView;
    protected View mListBg;
    protected TextView mSelectAllText;
    protected AppCompatCheckBox mSelectAllCheckBox;
    private ChooseCategoryListener mListener;
    /**
     * True when the app flavor name contains "Lite".
     */
    protected boolean mIsLite = GlobalConfig.APP_FLAVOR.contains("Lite");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayout(), container, false);
        // bindContent must run first, because setListeners and the later hooks use the fields it
        // fills; listeners are wired before updateSelectAllCheckBox, so any check change it makes
        // also updates the label.
        bindContent(root);
        setListeners(root);
        updateSelectAllCheckBox();
        goToFirstSelected();
        return root;
    }

    protected int getLayout() {
        return R.layout.categories_fragment;
    }

    protected void setListeners(View root) {
        mSelectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends touch events instead of toggling the box directly, so the checkbox handles
                // the tap as it would a real one.
                performClick(mSelectAllCheckBox);
            }
        });

        mSelectAllCheckBox.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mSelectAllText.setText(isChecked ? R.string.deselect_all : R.string.select_all);
                    }
                }
        );

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BaseCategoryFragment.this.onCategoryClick(view, position, id);
                updateSelectAllCheckBox();
            }
        });
    }

    protected void bindContent(View root) {
        mListView = root.findViewById(R.id.listview);
        mSelectAllText = root.findViewById(R.id.selectAllCheckBoxText);
        mSelectAllCheckBox = root.findViewById(R.id.selectAllCheckBox);
        DeprecatedWrapper.setBackgroundForView(mListBg = root.findViewById(R.id.listview_bg),
                getListBackground(),
                getContext()
        );
        DeprecatedWrapper.setBackgroundForView(mSelectAllCheckBox, getSelectAllBg(), getContext());
        DeprecatedWrapper.setTextColorForTextView(mSelectAllText, getSelectAllTextColor(), TherapyApplication.getInstance());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ChooseCategoryListener, otherwise this cast throws
        // ClassCastException.
        mListener = (ChooseCategoryListener) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sends a down and then an up event at point (0,0) with equal timestamps, which the view
     * handles as a single tap.
     */
    protected void performClick(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
    }

    protected abstract int getSelectAllBg();

    protected abstract int getListBackground();

    protected abstract int getSelectAllTextColor();

    /**
     * Expected to set the select-all checkbox from the current selection; it runs at creation and
     * after every item click.
     */
    protected abstract void updateSelectAllCheckBox();

    protected abstract void onCategoryClick(View view, int position, long id);

    protected abstract boolean isCategorySelectionValid();

    protected abstract void goToFirstSelected();
}
