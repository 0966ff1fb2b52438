/*
 * Dialog that shows the stored result of one passage: the score, answers correct with a hint,
 * whether the reader looked back or used audio, and optional self-ratings. The host activity must
 * implement DaoSessionProvider, which onAttach enforces. The host supplies the database session
 * for the queries and handles the next-passage action. newInstance stores the passage id in the
 * arguments, and onCreateDialog reads it back to build the content.
 */
package lannotra.advreading.ui.play.passageResult;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import java.util.List;

import lannotra.advreading.databinding.DialogPassageResultBinding;
import lannotra.advreading.model.database.SelfRateDBHelper;
import lannotra.advreading.model.database.dao.DaoSession;
import lannotra.advreading.model.database.dao.Results;
import lannotra.advreading.model.database.dao.ResultsDao;
import lannotra.advreading.model.database.dao.SelfRatings;
import lannotra.advreading.util.PrefUtils;
import lannotra.therapylib.R;
import lannotra.therapylib.ui.dialog.BaseImmersiveDialog;

import timber.log.Timber;

public class PassageResultDialog extends BaseImmersiveDialog {

    private static final String ARG_PASSAGE_ID = "ARG_PASSAGE_ID";

    private DaoSessionProvider mProvider;

    /**
     * Host contract: the database session for the result queries and the action run when Next is
     * pressed.
     */
    public interface DaoSessionProvider {
        DaoSession getDaoSession();
        void onNextPassageClick();
    }

    /**
     * Use this factory so the arguments read in onCreateDialog hold the passage id.
     */
    public static PassageResultDialog newInstance(long passageId) {

        PassageResultDialog frag = new PassageResultDialog();
        Bundle args = new Bundle();
        args.putLong(ARG_PASSAGE_ID, passageId);
        frag.setArguments(args);
        return frag;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Theme_AppCompat_Light_Dialog);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogPassageResultBinding binding = DialogPassageResultBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());

        long passageId = getArguments().getLong(ARG_PASSAGE_ID);

        // Uses the first Results row for the passage; with no row, get(0) throws
        // IndexOutOfBoundsException.
        Results resultObj = mProvider.getDaoSession().getResultsDao().queryBuilder()
                .where(ResultsDao.Properties.PassageId.eq(passageId))
                .list().get(0);

        int corWrongSum = resultObj.getQuestionsWrong();

        // Right count times 100 divided by the wrong count, in integer division: 3 right and 4
        // wrong give 75; a zero wrong count gives 0 to avoid division by zero.
        int score = corWrongSum == 0
                ? 0
                : (resultObj.getQuestionsRight() * 100 / corWrongSum);

        // The template gets the right count and the wrong count followed by the score in
        // parentheses.
        binding.tvPassageScore.setText(getString(lannotra.advreading.R.string.progress_counter_template,
                        resultObj.getQuestionsRight().toString(),
                        corWrongSum + " (" + score + "%)"));

        binding.tvPassageContent.setText(getString(lannotra.advreading.R.string.passage_content,
                String.valueOf(resultObj.getCorrectWithHint()),
                processBoolean(resultObj.getLookedBack()),
                processBoolean(resultObj.getUsedAudio()),
                getSelfratingText(resultObj)));

        binding.btnNextPassage.setOnClickListener(view -> onNextPassage());
        return dialog;
    }

    private String processBoolean(boolean val) {
        return val? getString(lannotra.advreading.R.string.yes) : getString(lannotra.advreading.R.string.no);
    }

    /**
     * Returns an empty string when ratings are disabled; otherwise a header followed by the
     * passage's ratings, or the "none" text if there are none.
     */
    private String getSelfratingText(Results resultObj) {
        if(!PrefUtils.isRatingsEnabled(getContext()))
            return "";
        List<SelfRatings> selfRatesList =
                SelfRateDBHelper.getSelfRatesForPassage(resultObj.getId(),
                        mProvider.getDaoSession());
        Timber.d("getSelfratingText: " + selfRatesList.size());

        StringBuilder stringBuilder = new StringBuilder(getString(lannotra.advreading.R.string.self_rating_of_comprehension));
        for(int i = 0; i < selfRatesList.size(); i++) {
            SelfRatings srObj = selfRatesList.get(i);

            String ratingDesc = getSingleRating(srObj.getRating());
            // Ratings outside 1 to 5 get no text and are skipped.
            if(ratingDesc != null) {
                stringBuilder
                        .append(ratingDesc)
                        .append(", ");
            }
        }
        if(selfRatesList.size() > 0) {
            // Removes the comma of the final ", ", leaving a trailing space, e.g. "1-A, 2-B ".
            stringBuilder.deleteCharAt(stringBuilder.length() - 2);
        } else {
            stringBuilder.append(getString(lannotra.advreading.R.string.none));
        }

        return stringBuilder.toString();
    }

    /**
     * Maps ratings 1 to 5 to "n-" plus that option's text, and anything else to null.
     */
    private String getSingleRating(int rating) {
        switch(rating) {
            case 1 : return rating + "-" + getString(lannotra.advreading.R.string.selfrate_option_1_text);
            case 2 : return rating + "-" + getString(lannotra.advreading.R.string.selfrate_option_2_text);
            case 3 : return rating + "-" + getString(lannotra.advreading.R.string.selfrate_option_3_text);
            case 4 : return rating + "-" + getString(lannotra.advreading.R.string.selfrate_option_4_text);
            case 5 : return rating + "-" + getString(lannotra.advreading.R.string.selfrate_option_5_text);
            default : return null;

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Верифицируем, что активити поддерживает DaoSessionProvider
        try {
            // Rethrown with a message naming the required interface, so a host without it fails at
            // attach time.
            mProvider = (DaoSessionProvider) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement DaoSessionProvider.");
        }
    }

    /**
     * The host is notified before the dialog closes.
     */
    void onNextPassage() {
        mProvider.onNextPassageClick();
        dismiss();
    }

}
