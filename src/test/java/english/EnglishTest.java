/*
 * Each test starts the MIDlet, then calls commandAction directly, as the phone would, and polls
 * the display for a screen title rather than reading it once, so a screen set a little later still
 * counts. Helpers chain these steps: choose and back both wait for the screen they start from, act
 * on it, then wait for the title of the next one.
 */
package english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import unnamed.MainMenu;
import unnamed.Question;
import unnamed.Quiz;

// Starts the MIDlet in MicroEmulator's headless host, with the suite's settings, and drives its screens
public class EnglishTest {
    English english;

    void start(boolean siteLinks) throws Exception {
        // The manifest under target/classes exists only after the build has run.
        String manifest = new String(Files.readAllBytes(new File("target/classes/META-INF/MANIFEST.MF").toPath()),
                StandardCharsets.UTF_8);
        File jad = File.createTempFile("english", ".jad");
        jad.deleteOnExit();
        // Only the exact text "Show-Site-Links: true" is replaced, so the flag takes effect only
        // when the built manifest carries that line.
        Files.write(jad.toPath(), manifest.replace("Show-Site-Links: true", "Show-Site-Links: " + siteLinks)
                .getBytes(StandardCharsets.UTF_8));
        // The MIDlet's classes come from the system class loader, the same one that loads the
        // test, which the cast to English below relies on.
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
                "--propertiesjad", jad.getPath(), "english.English"});
        english = (English) MIDletBridge.getCurrentMIDlet();
        // Every test therefore begins on the main menu.
        waitFor("Меню");
    }

    // Waits until the shown screen has the title
    Displayable waitFor(String title) throws InterruptedException {
        // 200 tries 25 ms apart give a screen about five seconds to appear.
        for (int i = 0; i < 200; i++) {
            Displayable d = Display.getDisplay(english).getCurrent();
            if (d != null && title.equals(d.getTitle()))
                return d;
            Thread.sleep(25);
        }
        // The message names the screen that is shown instead, to help find where the flow went.
        throw new AssertionError("no screen " + title + ", shown: " + Display.getDisplay(english).getCurrent());
    }

    String[] items(List list) {
        String[] result = new String[list.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = list.getString(i);
        return result;
    }

    // Chooses an item of the shown list by the implicit list's own select, then waits for the title
    Displayable choose(String list, String item, String title) throws InterruptedException {
        List l = (List) waitFor(list);
        // An item that is not in the list gives index -1, which setSelectedIndex rejects, so the
        // test fails at this step.
        l.setSelectedIndex(java.util.Arrays.asList(items(l)).indexOf(item), true);
        // English takes any command on a List other than exit or back as a choice of the selected
        // item.
        english.commandAction(List.SELECT_COMMAND, l);
        return waitFor(title);
    }

    Displayable back(String from, String title) throws InterruptedException {
        english.commandAction(english.backCommand, waitFor(from));
        return waitFor(title);
    }

    String text(Displayable form) {
        // Form.append(String) adds a StringItem, so the first item is the screen's text.
        return ((StringItem) ((Form) form).get(0)).getText();
    }

    @Test
    public void startShowsMenuAndExitEndsIt() throws Exception {
        start(false);
        List menu = (List) waitFor("Меню");
        assertEquals("[Тест, Результат, Уроки, О программе]", java.util.Arrays.toString(items(menu)));
        for (int i = 0; i < menu.size(); i++)
            assertNotNull(menu.getImage(i));
        menu.setSelectedIndex(3, true);
        // Here selectCommand is used, the other path into the same choice branch.
        english.commandAction(english.selectCommand, menu);
        back("О программе", "Меню");
        english.commandAction(english.exitCommand, waitFor("Меню"));
        // After exit the bridge no longer returns this MIDlet.
        assertNotSame(english, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void placementTestScoresAllRightAsAdvancedAndKeepsResult() throws Exception {
        start(false);
        // Before any test is finished, total is 0 and the summary is the not-yet text.
        assertEquals("Вы ещё не прошли тест.", text(choose("Меню", "Результат", "Результаты")));
        back("Результаты", "Меню");
        Displayable intro = choose("Меню", "Тест", "Тест");
        assertTrue(text(intro).indexOf("50 вопросов") > 0);
        english.commandAction(english.selectCommand, intro);
        Form first = (Form) waitFor("Задание 1");
        // getText has turned the <a>______</a> blank into brackets.
        assertEquals("It [______] Sunday evening.\n", text(first));
        assertEquals(3, ((ChoiceGroup) first.get(1)).size());
        Quiz quiz = english.mainMenu.getCurrentQuiz();
        // Picking the rightAnswer index for all 50 questions gives a score of 50, which maps to
        // Advanced.
        for (int i = 0; i < 50; i++) {
            Form form = (Form) waitFor("Задание " + (i + 1));
            ((ChoiceGroup) form.get(1)).setSelectedIndex(((Question) quiz.questions.elementAt(i)).rightAnswer, true);
            english.commandAction(english.selectCommand, form);
        }
        String summary = "Правильных ответов: 50 из 50\nВаш уровень: Advanced";
        assertEquals(summary, text(waitFor("Тест")));
        back("Тест", "Меню");
        // The result stays in english.testResults after leaving the test.
        assertEquals(summary, text(choose("Меню", "Результат", "Результаты")));
    }

    @Test
    public void wrongAnswersScoreNothingAndBackLeavesTheTest() throws Exception {
        start(false);
        english.commandAction(english.selectCommand, choose("Меню", "Тест", "Тест"));
        Quiz quiz = english.mainMenu.getCurrentQuiz();
        for (int i = 0; i < 3; i++) {
            Form form = (Form) waitFor("Задание " + (i + 1));
            int right = ((Question) quiz.questions.elementAt(i)).rightAnswer;
            ((ChoiceGroup) form.get(1)).setSelectedIndex((right + 1) % 3, true);
            english.commandAction(english.selectCommand, form);
        }
        // Three wrong answers leave the score at 0.
        assertEquals(0, quiz.score);
        back("Задание 4", "Меню");
        // Leaving by back skips the last step of next, so testResults is never filled.
        assertEquals("Вы ещё не прошли тест.", english.testResults.getSummary());
    }

    @Test
    public void levelIsTheHighestThresholdNotAboveTheScore() throws Exception {
        start(false);
        english.commandAction(english.selectCommand, choose("Меню", "Тест", "Тест"));
        Quiz quiz = english.mainMenu.getCurrentQuiz();
        assertEquals("Beginner", quiz.getLevel(0));
        assertEquals("Beginner", quiz.getLevel(15));
        // 15 still gives Beginner and 16 gives Elementary, so Elementary's least score is 16.
        assertEquals("Elementary", quiz.getLevel(16));
        assertEquals("Upper Intermediate", quiz.getLevel(45));
        assertEquals("Advanced", quiz.getLevel(50));
    }

    @Test
    public void lessonsListTopicsAndShowTexts() throws Exception {
        start(false);
        assertEquals("[Артикли, Времена глагола, Предлоги места]",
                java.util.Arrays.toString(items((List) choose("Меню", "Уроки", "Уроки"))));
        assertEquals("[Артикль a/an, Артикль the]",
                java.util.Arrays.toString(items((List) choose("Уроки", "Артикли", "Артикли"))));
        assertTrue(text(choose("Артикли", "Артикль the", "Артикль the")).startsWith("Определённый артикль the"));
        back("Артикль the", "Артикли");
        back("Артикли", "Уроки");
        // A lesson with no topics opens its text directly instead of a topic list.
        assertTrue(text(choose("Уроки", "Предлоги места", "Предлоги места")).startsWith("in – внутри"));
        back("Предлоги места", "Уроки");
        back("Уроки", "Меню");
    }

    @Test
    public void aboutWithoutSiteLinksEndsWithTheSite() throws Exception {
        start(false);
        List about = (List) choose("Меню", "О программе", "О программе");
        assertEquals("[О проекте, О нас]", java.util.Arrays.toString(items(about)));
        // Without site links, the project text ends with the site address.
        assertTrue(text(choose("О программе", "О проекте", "О проекте")).endsWith(" http://www.vendor.example"));
        back("О проекте", "О программе");
        assertTrue(text(choose("О программе", "О нас", "О нас")).startsWith("\"Мобильный английский\" разработан"));
        back("О нас", "О программе");
    }

    @Test
    public void siteLinksHandTheirUrlsToThePhone() throws Exception {
        start(true);
        List about = (List) choose("Меню", "О программе", "О программе");
        assertEquals("[О проекте, О нас, Перейти на сайт, Обратная связь]", java.util.Arrays.toString(items(about)));
        // With links on, the address is no longer at the end of the text.
        assertFalse(text(choose("О программе", "О проекте", "О проекте")).endsWith("vendor.example"));
        back("О проекте", "О программе");
        // The Ссылка screen appears only when openUrl returns false, whether platformRequest
        // declines or throws.
        assertEquals("http://www.vendor.example/?pid=1", text(choose("О программе", "Перейти на сайт", "Ссылка")));
        back("Ссылка", "О программе");
        assertEquals("http://www.vendor.example/feedback.php?pid=1",
                text(choose("О программе", "Обратная связь", "Ссылка")));
        back("Ссылка", "О программе");
        // Because openUrl returned false, the MIDlet did not exit.
        assertSame(english, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void overflowingMenuOrChaptersAlerts() throws Exception {
        start(false);
        int maxItems = MainMenu.maxItems;
        // maxItems is static, so the lowered limit is put back in finally; otherwise the tests
        // that follow would keep it.
        MainMenu.maxItems = 3;
        try {
            MainMenu menu = new MainMenu(english);
            assertEquals(3, menu.itemCount);
            assertEquals("Ошибка загрузки приложения!", english.alert.getString());
            assertFalse(menu.addChapter(menu.chapters[0]));
            assertEquals("Ошибка инициализации приложения 20", english.alert.getString());
        } finally {
            MainMenu.maxItems = maxItems;
        }
    }
}
