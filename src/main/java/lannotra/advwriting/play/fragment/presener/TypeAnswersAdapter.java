/*
 * Provides the parts of BaseAnswerAdapter's answer list that differ for typing trials: what
 * tapping a row's hint icon does, which words count as correct (taken from the Type's sentence),
 * and which icon each action type shows. The base adapter calls these hooks while building rows
 * from the given PlayActions list.
 */
package lannotra.advwriting.play.fragment.presener;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import lannotra.advwriting.R;
import lannotra.advwriting.database.dao.PlayActions;
import lannotra.advwriting.database.dao.Type;
import lannotra.advwriting.play.message.MessageShowHintUsed;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.util.DeprecatedWrapper;

public class TypeAnswersAdapter extends BaseAnswerAdapter {

    private Type mType;

    public TypeAnswersAdapter(Context context, List<PlayActions> playActionsList, Type type) {
        super(context, playActionsList);
        mType = type;
    }

    @Override
    protected void setHintListener(ImageView hint, final int type) {
        // Type 0 rows get no click handler. Type 3 opens the homophone explanation, and any other
        // type opens the correct-with-sentence text, both posted over EventBus.
        hint.setOnClickListener(type == 0 ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                @StringRes int hintText = type == 3 ?
                        R.string.hint_homophone_text : R.string.hint_correct_with_sentence;
                EventBus.getDefault().post(new MessageShowHintUsed(hintText));
            }
        });
    }

    @Override
    protected List<String> getCorrectWords() {
        // The correct words are the trimmed sentence split on single spaces.
        return Arrays.asList(getTrimString(mType.getSentence()).split(" "));
    }

    @Override
    protected Drawable getHintDrawable(int hint) {
        @DrawableRes int hintIcon = android.R.color.transparent;
        // Only hint type 1 shows an icon; every other value gets a transparent drawable, so rows
        // keep their layout.
        if( hint == 1 ) {
            hintIcon = R.drawable.advwtincorrecticonhint;
        }
        return DeprecatedWrapper.getDrawable(hintIcon, TherapyApplication.getInstance());
    }
}
