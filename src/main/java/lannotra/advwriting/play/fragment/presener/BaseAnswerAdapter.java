/*
 * Renders a list of recorded answers (PlayActions) so that each word of an answer shows green when
 * it is in the subclass's list of correct words and struck through otherwise. getView recycles
 * rows through ItemViewHolder. setText then normalizes the answer text, splits it into words and
 * builds a styled string one word at a time. Subclasses supply the correct words and, for each
 * action type, the hint icon and its click handling.
 */
package lannotra.advwriting.play.fragment.presener;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import lannotra.advwriting.R;
import lannotra.advwriting.database.dao.PlayActions;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.util.DeprecatedWrapper;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

public abstract class BaseAnswerAdapter extends ArrayAdapter<PlayActions> {

    protected LayoutInflater mInflater;

    public BaseAnswerAdapter(Context context, List<PlayActions> objects) {
        // The layout passed here is the same one getView inflates itself, since getView is
        // overridden and does not rely on ArrayAdapter's default binding.
        super(context, R.layout.error_list_item, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // A recycled row already carries its holder as its tag, so the findViewById lookups run
        // only once per inflated row.
        if (convertView != null) {
            holder = ((ItemViewHolder) convertView.getTag());
        } else {
            convertView = mInflater.inflate(R.layout.error_list_item, parent, false);
            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        }

        PlayActions item = getItem(position);
        setText(holder, item);
        int actionType = item.getActionType();
        // Both hooks run on every bind, recycled rows included, so the icon set here always
        // replaces whatever the row showed before.
        holder.mWithHint.setImageDrawable(getHintDrawable(actionType));
        setHintListener(holder.mWithHint, actionType);
        return convertView;
    }

    protected abstract void setHintListener(ImageView hintImg, int actionType);

    protected abstract Drawable getHintDrawable(int actionType);

    public static class ItemViewHolder {

        public ImageView mWithHint;
        public TextView mTitle;

        public ItemViewHolder(View view) {
            mWithHint = (ImageView) view.findViewById(R.id.answer_hint);
            mTitle = (TextView) view.findViewById(R.id.answer_item);
        }
    }

    protected abstract List<String> getCorrectWords();

    protected void setText(ItemViewHolder holder, PlayActions item) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        //trim all symbols except digit, unicode
        String trimStr = getTrimString(item.getAction());

        // Splitting on runs of spaces absorbs the doubled spaces left where punctuation between
        // words was removed. For example, "a - b" becomes "a  b" and splits into "a" and "b".
        String[] array = trimStr.split(" +");
        // Guards against input that splits into no words; the row is still cleared.
        if (array.length == 0) {
            holder.mTitle.setText(ssb);
            return;
        }

        List<String> references = getCorrectWords();

        //check every word
        for (String s : array) {
            // Matching is exact and case-sensitive against the lowercased, punctuation-free word,
            // so only reference entries written in that same form can match.
            if (references.contains(s)) {
                appendCorrect(s, ssb);
            } else {
                appendWrong(s, ssb);
            }
            ssb.append(" ");
        }
        // Drops the trailing space added after the last word, so "cat dog " becomes "cat dog". An
        // empty answer splits into one empty word, so there is always at least one space here to
        // remove.
        ssb.delete(ssb.length() - 1, ssb.length());
        holder.mTitle.setText(ssb);
    }

    protected String getTrimString(String text) {
        // Lowercases the text, removes every character that is not a letter, a decimal digit or a
        // plain space (tabs and newlines included), then trims. For example, " Hello, World! "
        // becomes "hello world".
        return text.toLowerCase().replaceAll("[^\\p{L}\\p{Nd} ]", "").trim();
    }

    protected void appendCorrect(String s, SpannableStringBuilder ssb) {
        SpannableString spannableString = new SpannableString(s);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(DeprecatedWrapper.getColor(R.color.green_correct, TherapyApplication.getInstance()));
        // EXCLUSIVE_EXCLUSIVE keeps the colour from spreading onto the space that setText appends
        // right after this word.
        spannableString.setSpan(foregroundColorSpan, 0, s.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(spannableString);
    }

    protected void appendWrong(String s, SpannableStringBuilder ssb) {
        SpannableString spannableString = new SpannableString(s);
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        spannableString.setSpan(strikethroughSpan, 0, s.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(spannableString);
    }

}
