/*
 * Builds the application's nested menu as a flat table of items whose numeric ids encode their
 * path, four bits per level with the top level in the lowest bits, and walks that table one level
 * at a time. The constructor first loads a built-in 50-question test into the only chapter slot.
 * It then registers the top-level entries, a lesson and topic entry for each title in MenuData,
 * and the about entries. showMenu moves forward or back by updating currentMenu and menuDepth,
 * rebuilds an LCDUI List from the children findItem finds, and when the chosen entry has no
 * children it runs that entry's action instead. The English object supplies alerts, commands,
 * icons and screens, and it is the command listener of every list and form made here.
 */
package unnamed;

import english.English;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

public final class MainMenu {
    /**
     * Host object shared by every method here: it shows alerts, holds the exit, back and select
     * commands, the menu icon, the screen table and the current screen id, and it receives
     * commands from each List and Form built below.
     */
    public English english;

    /**
     * Capacity of the item table, counting lesson and topic entries. The constructor reads it once
     * to size items, so changing it later does not resize an existing menu.
     */
    public static int maxItems = 50;

    //Amount of menu items
    public int itemCount = 0;

    //Array of menu items
    public MenuItem[] items;

    //Current menu path, 4 bits per menu level
    public long currentMenu = 0L;

    // Menu list
    public List menuList;

    // Level of menu
    public byte menuDepth = 0;

    //Maximum amount of chapters
    public static int maxChapters = 1;

    //Array of chapters
    public Chapter[] chapters;
    /**
     * Number of filled slots in chapters, which is also the next free index that addChapter
     * writes.
     */
    public int chapterCount;

    /**
     * loadQuiz sets this to -1 once the built-in chapter has been registered.
     */
    public long lastTime;

    // Menu Data
    public MenuData menuData;

    //----------------------------------------------------
    public MainMenu(English _english) {
        english = _english;
        items = new MenuItem[maxItems];
        chapters = new Chapter[maxChapters];
        chapterCount = 0;
        // Must exist before the lesson loop below, which reads lessonCount, topicCounts and the
        // title arrays from it.
        menuData = new MenuData(english);
        // Runs after the chapters array is allocated, because addChapter stores into it.
        loadQuiz();  //loading built-in quiz
        // Top-level ids 1 to 4 occupy only the lowest nibble. The order of addItem calls does not
        // set the display order, because showMenu scans children by number from 1 upward.
        addItem(1, toUtf8("Тест"));
        addItem(2, toUtf8("Результат"));

        addItem(3, toUtf8("Уроки"));

        //adding lessons from MenuData
        for (int i = 0; i < menuData.lessonCount; i++) {
            // Shift binds tighter than OR, so each part lands in its own nibble. For lesson index
            // 0 the id is 3 | 1<<4 = 19. Lesson numbers must stay within 1 to 15 to fit their four
            // bits.
            addItem(3 | (i + 1) << 4, toUtf8(menuData.lessonTitles[i]));
            for (int j = 0; j < menuData.topicCounts[i]; j++) {
                // Topic ids add a third nibble. For lesson index 0 and topic index 1 the id is 3 |
                // 16 | 2<<8 = 531.
                addItem(3 | (i + 1) << 4 | (j + 1) << 8, toUtf8(menuData.topicTitles[i][j]));
            }
        }

        // Item 4 has children in the second nibble: 20 = 4 | 1<<4 and 36 = 4 | 2<<4.
        addItem(4, toUtf8("О программе"));
        addItem(20, toUtf8("О проекте"));
        addItem(36, toUtf8("О нас"));
        // 52 = 4 | 3<<4 and 68 = 4 | 4<<4 exist only when site links are enabled. Without them,
        // showMenu's link branch cannot be reached from the menu.
        if (english.showSiteLinks) {
            addItem(52, toUtf8("Перейти на сайт"));
            addItem(68, toUtf8("Обратная связь"));
        }
    }

    //Convert the String to UTF-8 String
    public static final String toUtf8(String s) {
        try {
            // Encodes to UTF-8 bytes and decodes them with the same charset, so the text comes
            // back with the same characters.
            return new String(s.getBytes("UTF-8"), 0, s.getBytes("UTF-8").length, "UTF-8");
        } catch (Exception e) {
            // Any exception, including one from a null argument, produces null, and that null is
            // then stored as the item's text.
            return null;
        }
    }

    //Add a new menu item
    public final boolean addItem(int id, String itemtext) {
        try {
            // A full table adds nothing and alerts; the caller gets false.
            if (itemCount >= maxItems) {
                english.ShowAlert("Ошибка загрузки приложения!", 3000);
                return false;
            }
            // The slot is filled before set runs. If set throws, itemCount stays unchanged, so the
            // next successful add overwrites that half-built entry.
            items[itemCount] = new MenuItem();
            items[itemCount].set(id, itemtext);
            itemCount++;
            return true;
        } catch (Exception e) {
            english.ShowAlert("Ошибка загрузки приложения. Недостаточно памяти!", 3000);
            return false;
        }
    }

    //Find an item by menu number
    public final MenuItem findItem(long menuId) {
        // Linear scan over the filled slots only. With duplicate ids, the earliest one added wins.
        for (int i = 0; i < itemCount; i++) {
            if (items[i].id == menuId)
                return items[i];
        }
        // Null when no item has this exact path. showMenu reads .text from the result for the
        // current path, so that path must exist.
        return null;
    }

    // Show menu to user
    public final List showMenu(boolean forward) {
        List result = null;

        // At depth 0 there is no list to read a selection from, and the forward branch at that
        // depth does not use this value.
        long selectedItem = 1;
        if (menuDepth != 0) {
            // The displayed index plus one equals the item number only when a level's numbers run
            // contiguously from 1, which the constructor's ids do. On an empty list the selected
            // index is -1, so this gives 0.
            selectedItem = menuList.getSelectedIndex() + 1;
        }

        // Forward
        if (forward) {
            // Set when the list being left was already empty, meaning a leaf action was shown.
            // Calling forward again then repeats that action without going deeper.
            boolean isListEmpty = false;

            if (menuDepth == 0) {

                //It is first level menu
                menuList = new List("Меню", List.IMPLICIT);
            } else {

                isListEmpty = menuList.size() == 0;
                // Writes the chosen number into the nibble of the level being left. For example,
                // at depth 1 choosing the fourth entry gives currentMenu = 4, and the loop below
                // then finds 20 and 36. A selection of 0 leaves currentMenu unchanged.
                currentMenu |= selectedItem << 4 * (menuDepth - 1);
                menuList = new List(findItem(currentMenu).text, List.IMPLICIT);
            }

            // Probes numbers 1 to 15 in the nibble one level deeper, so the list order follows the
            // item numbers, not insertion order.
            for (long j = 1; j < 16; j++) {
                MenuItem mi;
                if ((mi = findItem(currentMenu | (j << (4 * menuDepth)))) != null)
                    menuList.append(mi.text, english.menuIcon);
            }

            // Only the root list offers exit; deeper lists go back.
            if (menuDepth == 0)
                menuList.addCommand(english.exitCommand);
            else
                menuList.addCommand(english.backCommand);

            menuList.addCommand(english.selectCommand);
            menuList.setCommandListener(english);

            // Depth rises even when the new list is empty. After a leaf, depth is one past the
            // leaf's own level, and a later back step lands on the leaf's parent list.
            if (!isListEmpty)
                menuDepth++;
        } else {
            // Steps up one level before the path is rebuilt for it.
            menuDepth--;

            // Back at the root the whole path is cleared and the top-level entries are listed
            // again.
            if (menuDepth == 1) {
                menuList = new List("Меню", List.IMPLICIT);
                currentMenu = 0;
            } else {

                // Keep only the path of the parent levels
                long currentMenuMask = 0;
                // Keeps the lowest menuDepth-1 nibbles. Example: leaving the leaf 20 from depth 3
                // gives menuDepth 2 and mask 15, so 20 & 15 = 4, the list of item 4's children.
                // Leaving topic 531 from depth 4 gives mask 255, so 531 & 255 = 19, the lesson.
                for (byte b = 0; b < menuDepth - 1; b++) {
                    currentMenuMask |= 15L << (b * 4);
                }

                currentMenu &= currentMenuMask;
                menuList = new List(findItem(currentMenu).text, List.IMPLICIT);
            }

            // The multiply is evaluated before the shift, so children are probed in the nibble
            // just above the restored path.
            for (long k = 1; k < 17; k++) {
                MenuItem mi;
                if ((mi = findItem(currentMenu | (k << 4 * (menuDepth - 1)))) != null)
                    menuList.append(mi.text, english.menuIcon);
            }

            // Exit appears again once the root level is showing.
            if (menuDepth == 1 || menuDepth == 0) {
                menuList.addCommand(english.exitCommand);
            } else {
                menuList.addCommand(english.backCommand);
            }

            menuList.addCommand(english.selectCommand);
            menuList.setCommandListener(english);
        }

        // No submenu: perform the action of the selected item
        if (menuList.size() == 0) {
            // The exact comparisons match only the top-level leaves Тест and Результат.
            if (currentMenu == 1) {
                english.currentScreen = English.SCREEN_QUIZ;

                // Run exam
                getCurrentQuiz().start();
            } else if (currentMenu == 2) {
                english.showTextScreen("Результаты", getResultText());
                english.currentScreen = English.SCREEN_RESULT;
            } else if ((currentMenu & 15) == 3) {

                // Matches any childless path under Уроки, both topic leaves and lessons with no
                // topics. The full path goes to MenuData, which receives every nibble.
                menuData.showLesson(false, currentMenu);

            } else if (currentMenu == 20 || currentMenu == 36) {

                // showAbout chooses its text by comparing currentMenu against 20.
                showAbout();

            } else if (currentMenu == 52 || currentMenu == 68) {

                // Both addresses join the site address and the product id. Item 52 opens the site
                // root and item 68 the feedback page.
                if (currentMenu == 52)
                    openUrl(english.siteUrl + "/?pid=" + english.productId);
                else
                    openUrl(english.siteUrl + "/feedback.php?pid=" + english.productId);
            }
        } else {
            // A non-null result comes only from this branch. When a leaf action ran, the caller
            // gets null and the action has already set the screen.
            english.currentScreen = English.SCREEN_MENU;
            result = menuList;
        }
        return result;
    }

    //Return test result in view text
    public final String getResultText() {
        // The text comes entirely from the stored test results.
        return english.testResults.getSummary();
    }

    //Show About-screen
    public final void showAbout() {

        String aboutText = "";

        english.currentScreen = English.SCREEN_ABOUT;
        // A new Form is created on each call and replaces the previous about screen in the screen
        // table.
        english.screens[English.SCREEN_ABOUT] = new Form("О программе");

        // Only 20 is told apart; 36, and any other path, get the default text.
        switch ((int) currentMenu) {
            case 20:
                english.screens[English.SCREEN_ABOUT].setTitle("О проекте");
                aboutText = "\"Мобильный английский\"\n" +
                        "Изучайте английский с помощью мобильного – в транспорте и дома! Вы больше не привязаны к компьютеру! В разделе \"Еще уроки\" можно заказать более 15 уроков по 6-10 тем в каждом и выполнить упражнения.\n\n" +
                        "Уроки для проекта предоставлены компанией lessons.example.\n";
                // Without site links the menu has no feedback item, so the site address is written
                // into the text instead.
                if (!english.showSiteLinks)
                    aboutText = aboutText + "С вопросами и предложениями пишите в обратную связь на нашем сайте " + english.siteUrl;
                break;

            default:
                english.screens[English.SCREEN_ABOUT].setTitle("О нас");
                aboutText = "\"Мобильный английский\" разработан компанией \"Акме Софт\" совместо \u0441o lessons.example.\n" +
                        "c мобильного - http://wap.vendor.example\n" +
                        "c компьютера - http://www.vendor.example\n" +
                        "http://www.lessons.example\n\n" +
                        "Наши проекты:\n" +
                        "- News reader\n" +
                        "- JAVA-загадки\n" +
                        "- Дневник автолюбителя\n" +
                        "- Мобильное караоке\n" +
                        "- Мобильная ТВ-Программа\n" +
                        "- Мобильный гид по странам мира\n" +
                        "- Мобильная информационно-справочная система (МИСС)\n";
                break;
        }
        // The whole text goes in as one string item, after the title has been chosen.
        english.screens[English.SCREEN_ABOUT].append(aboutText);
        english.screens[English.SCREEN_ABOUT].addCommand(english.backCommand);
        english.screens[English.SCREEN_ABOUT].setCommandListener(english);
    }

    /**
     * Returns 0 whatever the menu state.
     */
    public final int getCurrentIndex() {
        return 0;
    }

    /**
     * Returns 0 whatever the menu state.
     */
    public final int getLastIndex() {
        return 0;
    }

    public final Chapter getCurrentChapter() {
        // A chapter is returned only under the Тест branch, whose lowest nibble is 1. Slot 0 is
        // the only one, since maxChapters is 1.
        if ((currentMenu & 15) != 1)
            return null;
        else
            return chapters[0];
    }

    //Returns current quiz or null
    public final Quiz getCurrentQuiz() {
        Quiz result = null;

        // Get current chapter
        try {
            // A quiz is looked up only for the exact path 1. A null chapter, or any exception from
            // getQuiz, ends in the catch, so the result is null.
            result = currentMenu == 1 ? getCurrentChapter().getQuiz(0) : null;
        } catch (Exception e) {
            result = null;
        }
        return result;
    }


// Add a new chapter
    public final boolean addChapter(Chapter chapter) {
        // With one slot, the constructor's loadQuiz fills it, and any later call alerts and
        // returns false.
        if (chapterCount >= maxChapters) {
            english.ShowAlert("Ошибка инициализации приложения 20", 3000);
            return false;
        }
        // Post-increment stores into the current free slot, then advances the count.
        chapters[chapterCount++] = chapter;
        return true;
    }

// Load Quiz
    public final void loadQuiz() {
        // The same text serves as the chapter description and as the start of the quiz
        // introduction below.
        String chapterText = "Тест\u00a0позволяет определить Ваш уровень владения английским языком. Он состоит из 50 вопросов, на которые Вы должны потратить не более 40 минут.";
        Chapter chapter = new Chapter(english, 1, chapterText);

        // The quiz introduction is the chapter text followed by the instruction to pick the right
        // option.
        Quiz q = new Quiz(english, "Тест", chapterText +
                "\n\nВыберите правильный вариант для заданного предложения.");
        // Each question marks its blank with <a>______</a> and gets three answers. In each
        // question's three addAnswer calls, exactly one has 1 as its last argument.
        Question q1 = new Question(english, "It <a>______</a> Sunday evening.\n", "Задание 1", 1);
        q1.addAnswer(0, "was", 1);
        q1.addAnswer(0, "were", 0);
        q1.addAnswer(0, "be", 0);
        q.addQuestion(q1);
        Question q2 = new Question(english, "Everybody looked tired and wanted to go <a>______</a> home.\n", "Задание 2", 1);
        q2.addAnswer(0, "-", 1);
        q2.addAnswer(0, "at", 0);
        q2.addAnswer(0, "to ", 0);
        q.addQuestion(q2);
        Question q3 = new Question(english, "Mr. Candy locked the door and <a>______</a> outside.\n", "Задание 3", 1);
        q3.addAnswer(0, " went", 1);
        q3.addAnswer(0, "goed", 0);
        q3.addAnswer(0, "goes", 0);
        q.addQuestion(q3);
        Question q4 = new Question(english, "The weather <a>______</a> fine.\n", "Задание 4", 1);
        q4.addAnswer(0, "were", 0);
        q4.addAnswer(0, "was", 1);
        q4.addAnswer(0, "be", 0);
        q.addQuestion(q4);
        Question q5 = new Question(english, "<a>______</a> sun was shining brightly in the cloudless sky.\n", "Задание 5", 1);
        q5.addAnswer(0, "A", 0);
        q5.addAnswer(0, "-", 0);
        q5.addAnswer(0, "The", 1);
        q.addQuestion(q5);
        Question q6 = new Question(english, "He decided to go <a>______</a> home on foot.\n", "Задание 6", 1);
        q6.addAnswer(0, "at", 0);
        q6.addAnswer(0, "-", 1);
        q6.addAnswer(0, "over", 0);
        q.addQuestion(q6);
        Question q7 = new Question(english, "The house he lived in was not far <a>______</a>and soon he was there.\n", "Задание 7", 1);
        q7.addAnswer(0, "away", 1);
        q7.addAnswer(0, "off", 0);
        q7.addAnswer(0, "about", 0);
        q.addQuestion(q7);
        Question q8 = new Question(english, "<a>______</a> door was blocked by the police.\n", "Задание 8", 1);
        q8.addAnswer(0, "Mr. Candy", 0);
        q8.addAnswer(0, "Mr. Candys'", 0);
        q8.addAnswer(0, "Mr. Candy's", 1);
        q.addQuestion(q8);
        Question q9 = new Question(english, "No matter how<a>______</a> , he couldn’t get in.\n", "Задание 9", 1);
        q9.addAnswer(0, "he tried hard", 0);
        q9.addAnswer(0, "hard he tried", 1);
        q9.addAnswer(0, "tried he hard", 0);
        q.addQuestion(q9);
        Question q10 = new Question(english, "It wasn’t really funny because Mr. Candy <a>______</a> a date that night.\n", "Задание 10", 1);
        q10.addAnswer(0, "had", 1);
        q10.addAnswer(0, "has", 0);
        q10.addAnswer(0, "have", 0);
        q.addQuestion(q10);
        Question q11 = new Question(english, "He felt <a>______</a> bit nervous.\n", "Задание 11", 1);
        q11.addAnswer(0, "a", 1);
        q11.addAnswer(0, "the", 0);
        q11.addAnswer(0, "-", 0);
        q.addQuestion(q11);
        Question q12 = new Question(english, "Then he suddenly <a>______</a> to see his father.\n", "Задание 12", 1);
        q12.addAnswer(0, "wants", 0);
        q12.addAnswer(0, "wanted", 1);
        q12.addAnswer(0, "want", 0);
        q.addQuestion(q12);
        Question q13 = new Question(english, "His father calmed him <a>______</a> .\n", "Задание 13", 1);
        q13.addAnswer(0, "away", 0);
        q13.addAnswer(0, "down", 1);
        q13.addAnswer(0, "off", 0);
        q.addQuestion(q13);
        Question q14 = new Question(english, "Mr. Candy realized that everything what <a>______</a> wasn’t really important.\n", "Задание 14", 1);
        q14.addAnswer(0, "happened", 0);
        q14.addAnswer(0, "had happened", 1);
        q14.addAnswer(0, "happens", 0);
        q.addQuestion(q14);
        Question q15 = new Question(english, "\"Things <a>______</a> happen\", he thought.\n", "Задание 15", 1);
        q15.addAnswer(0, "do", 1);
        q15.addAnswer(0, "does", 0);
        q15.addAnswer(0, "did", 0);
        q.addQuestion(q15);
        Question q16 = new Question(english, "When he <a>______</a> next morning, he felt as good as never.\n", "Задание 16", 1);
        q16.addAnswer(0, "waked up", 0);
        q16.addAnswer(0, "woke up", 1);
        q16.addAnswer(0, "wakes up", 0);
        q.addQuestion(q16);
        Question q17 = new Question(english, "He made up his mind to start a new <a>______</a> .\n", "Задание 17", 1);
        q17.addAnswer(0, "leaf", 0);
        q17.addAnswer(0, "loaf", 0);
        q17.addAnswer(0, "life", 1);
        q.addQuestion(q17);
        Question q18 = new Question(english, " Mr. Candy was sure that his life <a>______</a> change greatly soon.\n", "Задание 18", 1);
        q18.addAnswer(0, "will", 0);
        q18.addAnswer(0, "would", 1);
        q18.addAnswer(0, "shall", 0);
        q.addQuestion(q18);
        Question q19 = new Question(english, "An interesting story happened <a>______</a> my friends last year.\n", "Задание 19", 1);
        q19.addAnswer(0, "to", 1);
        q19.addAnswer(0, "with", 0);
        q19.addAnswer(0, "on", 0);
        q.addQuestion(q19);
        Question q20 = new Question(english, " <a>______</a> painting disappeared from my friends’ house.\n", "Задание 20", 1);
        q20.addAnswer(0, "The", 0);
        q20.addAnswer(0, "A", 1);
        q20.addAnswer(0, "-", 0);
        q.addQuestion(q20);
        Question q21 = new Question(english, "Let me explain how the situation <a>______</a> .\n", "Задание 21", 1);
        q21.addAnswer(0, "came about", 1);
        q21.addAnswer(0, "come about", 0);
        q21.addAnswer(0, "came on", 0);
        q.addQuestion(q21);
        Question q22 = new Question(english, "Somebody stole the picture, that <a>______</a> in town the day before.\n", "Задание 22", 1);
        q22.addAnswer(0, "arrived", 0);
        q22.addAnswer(0, "did arrive", 0);
        q22.addAnswer(0, "had arrived", 1);
        q.addQuestion(q22);
        Question q23 = new Question(english, "It was <a>______</a> heavy to hang on the wall and was left on the floor of the hall. \n", "Задание 23", 1);
        q23.addAnswer(0, "too", 1);
        q23.addAnswer(0, "to", 0);
        q23.addAnswer(0, "two", 0);
        q.addQuestion(q23);
        Question q24 = new Question(english, "<a>______</a> wanted to go to the restaurant, so all stayed to have dinner at home.\n", "Задание 24", 1);
        q24.addAnswer(0, "Nothing", 0);
        q24.addAnswer(0, "Nobody", 1);
        q24.addAnswer(0, "Everybody", 0);
        q.addQuestion(q24);
        Question q25 = new Question(english, "The dinner smelled <a>______</a> good.\n", "Задание 25", 1);
        q25.addAnswer(0, "-", 1);
        q25.addAnswer(0, "of", 0);
        q25.addAnswer(0, "to", 0);
        q.addQuestion(q25);
        Question q26 = new Question(english, "All Jim <a>______</a> that day was a sandwich.\n", "Задание 26", 1);
        q26.addAnswer(0, "eats", 0);
        q26.addAnswer(0, "had eaten", 1);
        q26.addAnswer(0, "eated", 0);
        q.addQuestion(q26);
        Question q27 = new Question(english, "\"What do you think <a>______</a> your new painting?\" – asked Bob. \n", "Задание 27", 1);
        q27.addAnswer(0, "of", 1);
        q27.addAnswer(0, "at", 0);
        q27.addAnswer(0, "by", 0);
        q.addQuestion(q27);
        Question q28 = new Question(english, "\"Oh, it is extremely expensive and beautiful\", <a>______</a> Jim.\n", "Задание 28", 1);
        q28.addAnswer(0, "said", 1);
        q28.addAnswer(0, "told", 0);
        q28.addAnswer(0, "spoke", 0);
        q.addQuestion(q28);
        Question q29 = new Question(english, "After dinner he wanted <a>______</a> the painting but found nothing in the hall.\n", "Задание 29", 1);
        q29.addAnswer(0, "to have look at", 0);
        q29.addAnswer(0, "to have a look at", 1);
        q29.addAnswer(0, "to have a look on", 0);
        q.addQuestion(q29);
        Question q30 = new Question(english, "We didn’t believe him at first, but <a>______</a> he said was quite true.\n", "Задание 30", 1);
        q30.addAnswer(0, "what", 1);
        q30.addAnswer(0, "which", 0);
        q30.addAnswer(0, "that", 0);
        q.addQuestion(q30);
        Question q31 = new Question(english, "The sudden noise made everybody <a>______</a> .\n", "Задание 31", 1);
        q31.addAnswer(0, "jump", 1);
        q31.addAnswer(0, "to jump", 0);
        q31.addAnswer(0, "jumped", 0);
        q.addQuestion(q31);
        Question q32 = new Question(english, "It was Rachel <a>______</a> arrived.\n", "Задание 32", 1);
        q32.addAnswer(0, "which", 0);
        q32.addAnswer(0, "that", 0);
        q32.addAnswer(0, "who", 1);
        q.addQuestion(q32);
        Question q33 = new Question(english, "Why did she always <a>______</a> to see Jim at the worst possible moment?\n", "Задание 33", 1);
        q33.addAnswer(0, "come", 1);
        q33.addAnswer(0, "came", 0);
        q33.addAnswer(0, "comes", 0);
        q.addQuestion(q33);
        Question q34 = new Question(english, "<a>______</a> at the fact that the painting had disappeared, Rachel couldn’t say a word.\n", "Задание 34", 1);
        q34.addAnswer(0, "Feeling astonish", 0);
        q34.addAnswer(0, "Feel astonished", 0);
        q34.addAnswer(0, "Feeling astonished", 1);
        q.addQuestion(q34);
        Question q35 = new Question(english, "The thief was thought to have escaped by climbing <a>______</a> the wall.\n", "Задание 35", 1);
        q35.addAnswer(0, "by", 0);
        q35.addAnswer(0, "off", 0);
        q35.addAnswer(0, "over", 1);
        q.addQuestion(q35);
        Question q36 = new Question(english, "In the morning Rachel persuaded me to play <a>______</a> tennis.\n", "Задание 36", 1);
        q36.addAnswer(0, " with", 0);
        q36.addAnswer(0, "-", 1);
        q36.addAnswer(0, "in", 0);
        q.addQuestion(q36);
        Question q37 = new Question(english, "The match was abandoned after<a>______</a> .\n", "Задание 37", 1);
        q37.addAnswer(0, "half an hour", 1);
        q37.addAnswer(0, "half of an hour", 0);
        q37.addAnswer(0, "half of hour", 0);
        q.addQuestion(q37);
        Question q38 = new Question(english, "Nobody felt <a>______</a> after what had happened.\n", "Задание 38", 1);
        q38.addAnswer(0, "at the ease", 0);
        q38.addAnswer(0, "at ease", 1);
        q38.addAnswer(0, "with ease", 0);
        q.addQuestion(q38);
        Question q39 = new Question(english, "The next day I heard a man <a>______</a> to a woman outside the house.\n", "Задание 39", 1);
        q39.addAnswer(0, "talked", 0);
        q39.addAnswer(0, "to talk", 0);
        q39.addAnswer(0, "talking", 1);
        q.addQuestion(q39);
        Question q40 = new Question(english, "I <a>______</a> the woman’s voice at once – no doubt, it was Rachel.\n", "Задание 40", 1);
        q40.addAnswer(0, "realized", 0);
        q40.addAnswer(0, "understood", 0);
        q40.addAnswer(0, "recognized", 1);
        q.addQuestion(q40);
        Question q41 = new Question(english, "I was about to <a>______</a> my chair during the talk.\n", "Задание 41", 1);
        q41.addAnswer(0, "fell off", 1);
        q41.addAnswer(0, "fell out of", 0);
        q41.addAnswer(0, "fell from", 0);
        q.addQuestion(q41);
        Question q42 = new Question(english, "Rachel <a>______</a> the painting and was ready to sell it at a fabulous price.\n", "Задание 42", 1);
        q42.addAnswer(0, "had stolen", 1);
        q42.addAnswer(0, "stole", 0);
        q42.addAnswer(0, "is stolen", 0);
        q.addQuestion(q42);
        Question q43 = new Question(english, "When I told everybody about it, she <a>______</a> a terrible look as if she wanted to kill me at the moment.\n", "Задание 43", 1);
        q43.addAnswer(0, "gave to me", 0);
        q43.addAnswer(0, "gave me", 1);
        q43.addAnswer(0, "gave at me", 0);
        q.addQuestion(q43);
        Question q44 = new Question(english, "\"Sorry, I meant to tell you that I <a>______</a> take the painting for a while, but I forgot.\"\n", "Задание 44", 1);
        q44.addAnswer(0, "will", 0);
        q44.addAnswer(0, "should", 0);
        q44.addAnswer(0, "would", 1);
        q.addQuestion(q44);
        Question q45 = new Question(english, "Such stupid <a>______</a> we heard that we were shocked.\n", "Задание 45", 1);
        q45.addAnswer(0, "the lie was", 0);
        q45.addAnswer(0, "was the lie", 1);
        q45.addAnswer(0, "be the lie", 0);
        q.addQuestion(q45);
        Question q46 = new Question(english, "This was the first time Jim <a>______</a> her real nature.\n", "Задание 46", 1);
        q46.addAnswer(0, "saw", 1);
        q46.addAnswer(0, "seen", 0);
        q46.addAnswer(0, "was seeing", 0);
        q.addQuestion(q46);
        Question q47 = new Question(english, "She <a>______</a> out of the house and disappeared in the wood.\n", "Задание 47", 1);
        q47.addAnswer(0, "had rushed", 0);
        q47.addAnswer(0, "rushing", 0);
        q47.addAnswer(0, "rushed", 1);
        q.addQuestion(q47);
        Question q48 = new Question(english, "By the time we got to Rachel’s hotel, she <a>______</a> .\n", "Задание 48", 1);
        q48.addAnswer(0, "booked away", 0);
        q48.addAnswer(0, "had booked out", 1);
        q48.addAnswer(0, "booked out", 0);
        q.addQuestion(q48);
        Question q49 = new Question(english, "We couldn’t <a>______</a> how well she managed to get off with the punishment.\n", "Задание 49", 1);
        q49.addAnswer(0, "get over", 1);
        q49.addAnswer(0, "get away", 0);
        q49.addAnswer(0, "get out", 0);
        q.addQuestion(q49);
        Question q50 = new Question(english, "Suffice it to say that she never <a>______</a> and returned the painting.\n", "Задание 50", 1);
        q50.addAnswer(0, "came in", 0);
        q50.addAnswer(0, "came over", 0);
        q50.addAnswer(0, "came up", 1);
        q.addQuestion(q50);

        // Six levels are added in order, with numbers rising from 0 to 46; the largest stays below
        // the 50 questions added above.
        q.addLevel("Beginner", 0);
        q.addLevel("Elementary", 16);
        q.addLevel("Pre-Intermediate", 24);
        q.addLevel("Intermediate", 32);
        q.addLevel("Upper Intermediate", 40);
        q.addLevel("Advanced", 46);

        // The quiz is attached before the chapter is registered, so getCurrentQuiz can reach it
        // through chapters[0].
        chapter.addQuiz(q);

        addChapter(chapter);
        // Reset only after the chapter has been stored.
        lastTime = -1;
    }

    public final void openUrl(String url) {
        // When the host reports the address was opened, the application shuts itself down through
        // the MIDlet lifecycle calls, first destroyApp and then notifyDestroyed.
        if (english.openUrl(url)) {
            english.destroyApp(true);
            english.notifyDestroyed();
        }
        // Runs whether or not the address opened, and after the shutdown calls as well.
        english.currentScreen = English.SCREEN_QUIZ;
    }
}
