package lannotra.advwriting.play.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import lannotra.advwriting.R;
import lannotra.advwriting.database.dao.PlayActions;
import lannotra.advwriting.database.dao.Spell;
import lannotra.advwriting.play.fragment.presener.BaseAnswerAdapter;
import lannotra.advwriting.play.message.MessageShowHintUsed;
import lannotra.therapylib.TherapyApplication;
import lannotra.therapylib.util.DeprecatedWrapper;

/**
 * Supplies the answer list on the spelling screen: it shows each action's text, splits the target
 * word into its correct words and picks a hint icon and click behaviour for each hint type.
 */
public class SpellAnswersAdapter extends BaseAnswerAdapter {
    /**
     * Inflater built from the constructor's context for subclasses to use.
     */
    protected LayoutInflater mInflater;

    private Spell mSpell;


    public SpellAnswersAdapter(Context context, List<PlayActions> playActions, Spell spell) {
        super(context, playActions);
        mInflater = LayoutInflater.from(context);
        mSpell = spell;
    }

    @Override
    protected void setHintListener(ImageView imageView, final int type) {
        // Type 0 removes any listener. Type 3 posts the homophone hint message, and any other type
        // posts the "correct with" hint message.
        imageView.setOnClickListener(type == 0 ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageShowHintUsed(type == 3 ? R.string.hint_homophone_text : R.string.hint_correct_with_text));
            }
        });
    }

    @Override
    protected void setText(ItemViewHolder holder, PlayActions action) {
        holder.mTitle.setText(action.getAction());
    }

    @Override
    protected List<String> getCorrectWords() {
        // Correct words are the trimmed target word split on single spaces; for example, "ice
        // cream" gives ["ice", "cream"].
        return Arrays.asList(getTrimString(mSpell.getWord()).split(" "));
    }

    @Override
    protected Drawable getHintDrawable(int type) {
        // Type 1 gives the hint icon, type 3 the homophone icon, and every other type a
        // transparent drawable.
        return DeprecatedWrapper.getDrawable(type == 1 ? R.drawable.advwtincorrecticonhint : type == 3 ? R.drawable.advwtincorrecticonhomophone : android.R.color.transparent, TherapyApplication.getInstance());
    }


}
