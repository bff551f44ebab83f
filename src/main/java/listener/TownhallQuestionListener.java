package listener;

/**
 * Click on a townhall question row: its position in the list and the question (stream) id.
 */
public interface TownhallQuestionListener {
    void onQuestionClick(int position, String streamId);
}
