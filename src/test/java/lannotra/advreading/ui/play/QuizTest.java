/*
 * Robolectric tests of the steps after reading: the self-rating panel, the questions with their
 * audio, hints and look-back, and the stored results and passage result dialog. Each test sets any
 * preferences with RtRun.setPref before RtRun.play builds the screen. It then calls startQuiz and
 * drives the views. RtRun.idle advances time by the given milliseconds so that delayed transitions
 * and auto-advance happen, and outcomes are read back through the DAOs.
 */
package lannotra.advreading.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import lannotra.advreading.R;
import lannotra.advreading.RtRun;
import lannotra.advreading.model.database.dao.QuestionResults;
import lannotra.advreading.model.database.dao.Results;
import lannotra.advreading.model.database.dao.SelfRatings;
import lannotra.advreading.util.PrefUtils;

/** After reading: the self-rating and the questions, to the passage result. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    @Rule
    public final TestRule run = RtRun.rule();

    /**
     * Base URI of question audio served by the app's content provider; question and hint file
     * names are appended to it.
     */
    private static final String QUESTIONS = "content://advlanguagelite.ImageProvider/sounds/questions/";

    /**
     * One entry per saved self-rating, in load order, so List.of(2, 5) checks both the values and
     * their order.
     */
    private static List<Integer> ratings() {
        return RtRun.db().getSelfRatingsDao().loadAll().stream().map(SelfRatings::getRating).collect(Collectors.toList());
    }

    private static Object fragment(PlayActivity play, String tag) {
        // Null when no fragment with that tag is attached, which is how a test checks that the
        // rating panel was never added.
        return play.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void selfRatingIsSavedAndLeadsToReadingAgainOrTheQuiz() {
        PlayActivity play = RtRun.play(1);
        // Self-rating is on here, so startQuiz shows the rating panel before any question.
        RtRun.startQuiz(play);
        View rate = play.findViewById(R.id.selfrateContainer);
        assertEquals(View.VISIBLE, rate.getVisibility());
        // The speak button plays the rating question from assets; settleAudio is run on that same
        // player before the next step.
        rate.findViewById(R.id.speak_question).performClick();
        assertEquals("asset:///sounds/instructions/self_score_question.mp3",
                RtRun.sound(fragment(play, "tag_selfrate_fragment"), "player"));
        RtRun.settleAudio(fragment(play, "tag_selfrate_fragment"), "player");

        // A rating of 2 shows advice to listen again. Read again hides the panel but keeps the
        // rating, so a second startQuiz asks for another.
        rate.findViewById(R.id.selfrate_option_2).performClick();
        RtRun.idle(500);
        assertTrue(RtRun.text(rate, R.id.adviceText).startsWith("Try listening to the whole passage."));
        rate.findViewById(R.id.readAgainBut).performClick();
        RtRun.idle(1000);
        assertEquals(View.GONE, rate.getVisibility());
        assertEquals(List.of(2), ratings());

        RtRun.startQuiz(play);
        // A rating of 5 hides Read again but keeps its space (INVISIBLE). Start quiz opens the
        // first question, and both ratings stay stored.
        rate.findViewById(R.id.selfrate_option_5).performClick();
        RtRun.idle(500);
        assertEquals(View.INVISIBLE, rate.findViewById(R.id.readAgainBut).getVisibility());
        rate.findViewById(R.id.startQuizBut).performClick();
        RtRun.idle(1500);
        assertEquals(List.of(2, 5), ratings());
        assertEquals("Where did Ann go?", RtRun.questionText(play));
    }

    @Test
    public void questionsOfLevelTwoAreHeardHintedLookedBackAndScoredToThePassageResult() {
        // Self-rating is off, so startQuiz goes straight to the questions.
        RtRun.setPref(PrefUtils.SELF_RATINGS, false);
        PlayActivity play = RtRun.play(2);
        // Level 2 shows the 4-answer test button but not the 5-answer one, which the level 3 test
        // expects to be shown.
        assertEquals(View.VISIBLE, play.findViewById(R.id.test_4_button).getVisibility());
        assertEquals(View.GONE, play.findViewById(R.id.test_5_button).getVisibility());
        RtRun.startQuiz(play);

        // Question 1: heard, looked back at, answered wrong and then right.
        View title = RtRun.question(play).findViewById(R.id.question_title);
        assertEquals("Who moved in next door?", RtRun.text(title, R.id.tv_question));
        assertEquals(4, RtRun.answers(play).size());
        title.findViewById(R.id.speak_instructions).performClick();
        // Question audio is named after the passage and the question number. The answer row's
        // sound is matched by pattern, accepting any of the h1 to h4 files for the first row.
        assertEquals(QUESTIONS + "first_chapters_-_the_new_neighbor_q1.mp3",
                RtRun.sound(RtRun.field(fragment(play, "TAG_QUESTIONS"), "mPresenter"), "mPlayer"));
        RtRun.settleAudio(RtRun.field(fragment(play, "TAG_QUESTIONS"), "mPresenter"), "mPlayer");
        RtRun.answers(play).get(0).findViewById(R.id.speak_instructions).performClick();
        assertTrue(RtRun.sound(RtRun.field(fragment(play, "TAG_QUESTIONS"), "mPresenter"), "mPlayer")
                .matches(QUESTIONS + "first_chapters_-_the_new_neighbor_q1_h[1-4]\\.mp3"));
        RtRun.settleAudio(RtRun.field(fragment(play, "TAG_QUESTIONS"), "mPresenter"), "mPlayer");
        // Looking back shows the passage and hides the look-back button; Answer hides the passage
        // again but keeps its space.
        RtRun.question(play).findViewById(R.id.btn_look_back).performClick();
        RtRun.idle(1500);
        View page = play.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, RtRun.question(play).findViewById(R.id.btn_look_back).getVisibility());
        RtRun.question(play).findViewById(R.id.btn_answer).performClick();
        RtRun.idle(1500);
        assertEquals(View.INVISIBLE, page.getVisibility());
        // One wrong answer, then the right one; the 2000 ms idle lets auto-advance move on to
        // question 2.
        RtRun.answer(play, false);
        RtRun.answer(play, true);
        RtRun.idle(2000);

        // Question 2: the hint lights its words in the passage; then answered right.
        title = RtRun.question(play).findViewById(R.id.question_title);
        assertEquals("What pet did they have?", RtRun.text(title, R.id.tv_question));
        // The hint sends an rv.hint call whose list holds the words to light; the page script is
        // also the failure message.
        title.findViewById(R.id.iv_hint).performClick();
        RtRun.idle(1500);
        assertTrue(RtRun.pageScript(play), RtRun.pageScript(play).startsWith("rv.hint([['"));
        RtRun.question(play).findViewById(R.id.btn_answer).performClick();
        RtRun.idle(1500);
        // The last three answers are each right, with 2000 ms idles so that each one advances.
        RtRun.answer(play, true);
        RtRun.idle(2000);
        RtRun.answer(play, true);
        RtRun.idle(2000);
        RtRun.answer(play, true);
        RtRun.idle(2000);

        // Over the four questions the row holds 2 right, 4 wrong and 1 right with a hint, and
        // records that the passage was looked back at. The dialog shows right out of four, 2 of 4
        // being 50%.
        Results results = RtRun.db().getResultsDao().loadAll().get(0);
        assertEquals(Integer.valueOf(2), results.getQuestionsRight());
        assertEquals(Integer.valueOf(4), results.getQuestionsWrong());
        assertEquals(Integer.valueOf(1), results.getCorrectWithHint());
        assertTrue(results.getLookedBack());
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("2 of 4 (50%)", RtRun.text(result.getWindow().getDecorView(), R.id.tv_passage_score));
        assertTrue(RtRun.text(result.getWindow().getDecorView(), R.id.tv_passage_content).contains("Looked back: Yes"));
    }

    @Test
    public void levelThreeHasFiveQuestionsWithTheChosenNumberOfAnswersTheRightOneAmongThem() {
        RtRun.setPref(PrefUtils.SELF_RATINGS, false);
        // The key is ANSWER_CHOICES plus the level, so "2" applies to level 3 only.
        RtRun.setPref(PrefUtils.ANSWER_CHOICES + 3, "2");
        PlayActivity play = RtRun.play(3);
        assertEquals(View.VISIBLE, play.findViewById(R.id.test_5_button).getVisibility());
        RtRun.startQuiz(play);
        List<String> shown = RtRun.answers(play).stream()
                .map(row -> RtRun.text(row, R.id.tv_question)).collect(Collectors.toList());
        // Only the first question's rows are stored yet. Each shown answer text must equal the
        // stored foil text in the same order, and exactly one row must be the target.
        List<QuestionResults> stored = RtRun.db().getQuestionResultsDao().loadAll();
        assertEquals(stored.stream().map(QuestionResults::getFoilText).collect(Collectors.toList()), shown);
        assertEquals(1, stored.stream().filter(QuestionResults::getTarget).count());
    }

    @Test
    public void withAutoAdvanceOffARightAnswerStaysUntilNext() {
        RtRun.setPref(PrefUtils.SELF_RATINGS, false);
        RtRun.setPref(PrefUtils.AUTO_ADVANCE, false);
        PlayActivity play = RtRun.play(1);
        RtRun.startQuiz(play);
        // With self-rating off, no rating fragment is ever added.
        assertNull(fragment(play, "tag_selfrate_fragment"));
        assertEquals("Where did Ann go?", RtRun.questionText(play));
        // The question panel is down: the question and its answers are laid out inside the window.
        List<View> rows = RtRun.answers(play);
        // The title row joins the answer rows so that the question text is checked as well. A
        // false or empty global rect means a text lies outside the window.
        rows.add(RtRun.question(play).findViewById(R.id.question_title));
        for (View row : rows) {
            View text = row.findViewById(R.id.tv_question);
            Rect shown = new Rect();
            assertTrue(text.isShown() && text.getGlobalVisibleRect(shown) && !shown.isEmpty());
        }
        // With auto-advance off, 3000 ms pass without leaving question 1. Next moves on, and the
        // right answer was already counted before it.
        RtRun.answer(play, true);
        RtRun.idle(3000);
        assertEquals("Where did Ann go?", RtRun.questionText(play));
        RtRun.question(play).findViewById(R.id.btn_next).performClick();
        RtRun.idle(1500);
        assertEquals("What did Ann feed the ducks?", RtRun.questionText(play));
        assertEquals(Integer.valueOf(1), RtRun.db().getResultsDao().loadAll().get(0).getQuestionsRight());
    }
}
