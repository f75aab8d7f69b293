package unnamed;

import english.English;

// The lessons: titles, topics and texts
public final class MenuData {
    public English english;

    public int lessonCount = 3;

    public String[] lessonTitles = {"Артикли", "Времена глагола", "Предлоги места"};

    // Text of each lesson without topics
    public String[] lessonTexts = {null, null,
            "in – внутри: in the box, in London.\n" +
            "on – на поверхности: on the table, on the wall.\n" +
            "at – у, возле, в точке: at the door, at school.\n" +
            "under – под: under the bed."};

    public int[] topicCounts = {2, 3, 0};

    public String[][] topicTitles = {
            {"Артикль a/an", "Артикль the"},
            {"Present Simple", "Past Simple", "Future Simple"},
            {}};

    public String[][] topicTexts = {
            {"Неопределённый артикль a (an перед гласным звуком) ставится перед исчисляемым существительным в единственном числе, " +
                    "когда о предмете говорят впервые: I have a cat. She is an engineer.",
                    "Определённый артикль the ставится, когда предмет известен или единственный в своём роде: " +
                    "The cat is black. The sun is shining."},
            {"Present Simple – обычные, повторяющиеся действия. В 3-м лице ед. числа к глаголу добавляется -s: " +
                    "I work. He works. Do you work? He doesn't work.",
                    "Past Simple – действие в прошлом. Правильные глаголы получают окончание -ed, неправильные имеют свою форму: " +
                    "I worked. She went home. Did you go? I didn't go.",
                    "Future Simple – действие в будущем: will + глагол. I will call you. Will you come? I won't be late."},
            {}};

    public MenuData(English _english) {
        english = _english;
    }

    // Show the text of the lesson or the topic named by a menu path (lesson in bits 4-7, topic in bits 8-11).
    // The menu, the only caller, passes false as the flag; it is not used
    public final void showLesson(boolean flag, long menuId) {
        int lesson = (int) (menuId >> 4 & 15) - 1;
        int topic = (int) (menuId >> 8 & 15) - 1;
        if (topic < 0)
            english.showTextScreen(lessonTitles[lesson], lessonTexts[lesson]);
        else
            english.showTextScreen(topicTitles[lesson][topic], topicTexts[lesson][topic]);
    }
}
