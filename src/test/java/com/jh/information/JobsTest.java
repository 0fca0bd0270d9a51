/*
 * Drives the real activities against the stub backend. Each test starts MainActivity through App,
 * reaches a feature by clicking the views a user would, and waits with App.waitFor for replies
 * that arrive asynchronously. The static helpers find the fragment in the container, wait for list
 * rows, read a row as a title|time|count|id string, read the latest custom toast and build the
 * activity a click asked to start. The stub backend is shared by every test. That is why the
 * feedback check counts from the size it had before sending, and why settle runs after each test
 * so no request is still in flight.
 */
package com.jh.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jh.information.ui.Agreement;
import com.jh.information.ui.FeedbackActivity;
import com.jh.information.ui.dashboard.DashboardFragment;
import com.jh.information.ui.fragment.NewsFragment;
import com.jh.information.ui.notifications.NotificationsFragment;
import com.jh.information.utils.ChannelManage;
import com.jh.information.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One test per job of the app, each through MainActivity as the app joins things. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /** Opens a bottom-bar section and waits for its fragment's view. */
    static Fragment open(MainActivity activity, int nav) {
        // Kept so the wait can tell the new fragment from the old one. Clicking the label already
        // shown still works because showSection commits a fresh instance.
        Fragment before = fragment(activity);
        activity.findViewById(nav).performClick();
        // Needs both conditions: replace commits later, and the fragment's view exists only after
        // its view has been created.
        App.waitFor(() -> fragment(activity) != before && fragment(activity).getView() != null);
        return fragment(activity);
    }

    static Fragment fragment(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Waits until the fragment's list shows at least the given number of rows. */
    static RecyclerView rows(Fragment fragment, int count) {
        // Requires the fragment's view, so call this only after open or after a wait on getView.
        RecyclerView list = fragment.getView().findViewById(R.id.listview);
        // Checks the adapter, its item count and laid-out children, because an adapter can be set
        // before the first layout pass creates any row views.
        App.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count && list.getChildCount() > 0);
        return list;
    }

    static String row(RecyclerView list, int index) {
        // Uses child views, so index counts laid-out rows from the top of the visible area, not
        // adapter positions.
        View row = list.getChildAt(index);
        return ((TextView) row.findViewById(R.id.new_title)).getText() + "|" + ((TextView) row.findViewById(R.id.new_time)).getText()
                + "|" + ((TextView) row.findViewById(R.id.new_readcount)).getText() + "|" + ((TextView) row.findViewById(R.id.al_id)).getText();
    }

    static String toast() {
        // Reads toast_show from the toast's custom view, so it only works for toasts built with
        // that view. It throws when no toast has been shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_show)).getText().toString();
    }

    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Takes the next intent from the activity's queue of started activities, so calls must
        // follow the clicks in the same order. The intent then builds and creates the target
        // activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs after every test so the requests of one test cannot reply into the next.
     */
    @After
    public void settle() {
        App.settle();
    }

    @Test
    public void startShowsATabPerArticleTypeAndThreeSections() {
        MainActivity activity = App.start();
        ViewGroup tabs = activity.findViewById(R.id.tabs);
        // Two tabs match the two types the stub returns. Waiting for a news fragment confirms that
        // the reply showed type 0.
        App.waitFor(() -> tabs.getChildCount() == 2 && fragment(activity) instanceof NewsFragment);
        assertEquals(2, ChannelManage.getManage().size());
        assertEquals("要闻", ((TextView) tabs.getChildAt(0)).getText());
        assertEquals("科技", ((TextView) tabs.getChildAt(1)).getText());
        assertTrue(tabs.getChildAt(0).isSelected());
        assertTrue(open(activity, R.id.nav_dashboard) instanceof DashboardFragment);
        // Once another section is shown, the tab row must be gone, and it must be visible again on
        // return to news.
        assertEquals(View.GONE, activity.findViewById(R.id.tab_bar).getVisibility());
        assertTrue(open(activity, R.id.nav_notifications) instanceof NotificationsFragment);
        assertTrue(open(activity, R.id.nav_news) instanceof NewsFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tab_bar).getVisibility());
    }

    @Test
    public void consentIsAskedAtEachStartUntilAgreed() {
        App.start();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // A fresh start has no bootstate, so this first start shows the dialog.
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        App.waitFor(() -> !first.isShowing());
        // Refusing still writes, storing "no", which is why the next start asks again.
        assertEquals("no", PreferenceHelper.readString(RuntimeEnvironment.getApplication(), "bootstate"));

        App.start();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        // A new dialog shows the refusal did not stop the prompt.
        assertTrue(second != first && second.isShowing());
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.waitFor(() -> "yes".equals(PreferenceHelper.readString(RuntimeEnvironment.getApplication(), "bootstate")));

        App.start();
        // Two dialogs over three starts: the third start, after agreeing, shows none.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void recommendedListShowsTheRecommendedArticles() {
        // Waits for at least four rows, and the next line then requires exactly four recommended
        // articles.
        RecyclerView list = rows(open(App.start(), R.id.nav_dashboard), 4);
        assertEquals(4, list.getAdapter().getItemCount());
        // The row's text holds month and day only, its read count and id 1.
        assertEquals("城市地铁新线路开通运营|12-14|13|1", row(list, 0));
    }

    @Test
    public void newsListShowsTheFirstPageOfItsTypeUnderTheBanner() {
        // Keeps the controller so the same activity can be recreated later in the test.
        ActivityController<MainActivity> controller = App.launch().setup();
        MainActivity activity = controller.get();
        App.waitFor(() -> fragment(activity) instanceof NewsFragment);
        RecyclerView list = rows(fragment(activity), 10);
        assertEquals(10, list.getAdapter().getItemCount());
        // Index 1 is the second laid-out row.
        assertEquals("今冬首场降雪将至|12-13|23|2", row(list, 1));
        // The stub's first type has the banner on and its second type has it off, as the check
        // after the tab click shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner_id).getVisibility());

        Fragment first = fragment(activity);
        ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(1).performClick();
        App.waitFor(() -> fragment(activity) != first && fragment(activity).getView() != null);
        assertEquals(3, rows(fragment(activity), 3).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.banner_id).getVisibility());

        // After a configuration change the news section is restored, then shows the first type.
        controller.recreate();
        App.settle();
        // The recreated activity starts again from type 0, so ten rows of the first type appear.
        assertEquals(10, rows(fragment(controller.get()), 10).getAdapter().getItemCount());
    }

    @Test
    public void rowOpensTheArticleOnceAgreed() {
        MainActivity activity = App.start();
        // Consent is written after start, bypassing the dialog. The row click only looks at it
        // when clicked.
        PreferenceHelper.write(activity, "bootstate", "yes");
        rows(open(activity, R.id.nav_dashboard), 4).getChildAt(0).performClick();
        WebviewActivity article = follow(activity, WebviewActivity.class);
        WebView page = (WebView) ((ViewGroup) article.findViewById(android.R.id.content)).getChildAt(0);
        // The page address is the information.newsUrl system property with the row's id appended.
        // The first recommended row has id 1.
        assertEquals(System.getProperty("information.newsUrl") + "1", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void rowShowsANoticeWithoutConsent() {
        MainActivity activity = App.start();
        // The consent dialog was never answered, so bootstate is still unset when the row is
        // clicked.
        App.waitFor(() -> fragment(activity) instanceof NewsFragment);
        rows(fragment(activity), 10).getChildAt(0).performClick();
        assertEquals("由于您未同意用户协议和隐私政策，部分功能受限", toast());
        // No activity is started, so the notice is the click's only effect.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void myPageShowsTheReadCountOfThisDevice() {
        // The device id is set before start so the request made on the my page carries it.
        PreferenceHelper.write(RuntimeEnvironment.getApplication(), "onlyId", "reader-1");
        View page = open(App.start(), R.id.nav_notifications).getView();
        // The count arrives asynchronously, and the test expects 42 from the stub.
        App.waitFor(() -> ((TextView) page.findViewById(R.id.read_count)).getText().toString().equals("42"));
    }

    @Test
    public void agreementAndPrivacyPolicyOpenFromMyPage() {
        MainActivity activity = App.start();
        View page = open(activity, R.id.nav_notifications).getView();
        // Each click queues one started activity, and follow reads them back in the order they
        // were clicked.
        page.findViewById(R.id.yhxy).performClick();
        Agreement agreement = follow(activity, Agreement.class);
        assertEquals("用户协议", agreement.getTitle());
        assertEquals(activity.getString(R.string.agreement_text), ((TextView) agreement.findViewById(R.id.agreement_text)).getText().toString());
        page.findViewById(R.id.yszc).performClick();
        Agreement privacy = follow(activity, Agreement.class);
        assertEquals("隐私政策", privacy.getTitle());
        assertEquals(activity.getString(R.string.privacy_text), ((TextView) privacy.findViewById(R.id.agreement_text)).getText().toString());
    }

    @Test
    public void feedbackIsSentWithTheTokenAndTheScreenCloses() {
        MainActivity activity = App.start();
        open(activity, R.id.nav_notifications).getView().findViewById(R.id.yhfk).performClick();
        FeedbackActivity feedback = follow(activity, FeedbackActivity.class);
        // The backend keeps feedback across tests, so the checks count from the size it had before
        // sending.
        int sent = App.backend.feedback().size();

        // With empty text, a click must only show a toast and send nothing.
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("请输入反馈内容", toast());

        ((TextView) feedback.findViewById(R.id.feedback_text)).setText("字体再大一些");
        feedback.findViewById(R.id.submit).performClick();
        // finish runs only on a 200 reply, so waiting for isFinishing also waits for the reply.
        App.waitFor(feedback::isFinishing);
        assertEquals("感谢您的反馈", toast());
        assertEquals(sent + 1, App.backend.feedback().size());
        JSONObject kept = App.backend.feedback().getJSONObject(sent);
        assertEquals(PreferenceHelper.readString(activity, "onlyId"), kept.getString("token"));
        assertEquals("字体再大一些", kept.getString("content"));
    }

    @Test
    public void unlockShowsAFullWidthDialog() {
        MainActivity activity = App.start();
        DashboardFragment dashboard = (DashboardFragment) open(activity, R.id.nav_dashboard);
        // Called directly, not through a view click.
        dashboard.unlock();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(App.text(dialog.getWindow().getDecorView()).contains(activity.getString(R.string.unlock)));
        // The dialog window's width attribute must equal the display width, which is what makes
        // the dialog full width.
        assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth(), dialog.getWindow().getAttributes().width);
    }
}
