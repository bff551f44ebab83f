/*
 * Keeps the fragment's mention list in line with the message text after each edit. It reads the
 * edit start and length change that MentionWatcher stored just before, and the Editable it was
 * handed. It writes the updated offsets back into the same JSONObjects and list.
 */
package app.comments2;

import app.util.ExceptionLogger;

import android.text.Editable;

import org.json.JSONObject;

/**
 * Removes a mention that was edited into and shifts the positions of the mentions after the edit.
 */
class MentionUpdateTask implements Runnable {
    final MentionWatcher watcher;
    final Editable text;

    MentionUpdateTask(MentionWatcher watcher, Editable text) {
        this.watcher = watcher;
        this.text = text;
    }

    @Override
    public void run() {
        try {
            // Skips the whole pass when the edit starts at the last character, as when typing one
            // character at the end; e.g. text of length 5 edited at index 4 touches no mention.
            if (watcher.fragment.mentionStart != watcher.currentText.length() - 1) {
                for (int i = 0; i < watcher.fragment.mentions.size(); i++) {
                    JSONObject object = (JSONObject) watcher.fragment.mentions.get(i);
                    try {
                        String name = object.getString("name");
                        int startIndx = object.getInt("startIndx");
                        int endIndx = object.getInt("endIndx");
                        int count = object.getInt("count");
                        // The edit start lies inside this mention's span, from startIndx up to but
                        // not including endIndx.
                        if (watcher.fragment.mentionStart < endIndx && watcher.fragment.mentionStart >= startIndx) {
                            if (i < watcher.fragment.mentions.size()) {
                                watcher.fragment.shiftMentions(object, i + 1);
                            }

                            watcher.fragment.mentions.remove(i);

                            // startIndx is stored one past the '@', so this range deletes from the
                            // '@' onward; the replace itself fires the message watcher again.
                            text.replace(startIndx - 1, endIndx - 1, "");
                            watcher.fragment.messageInput.removeTextChangedListener(ShareStreamFragment.getMentionWatcher(watcher.fragment));

                            watcher.fragment.messageInput.addTextChangedListener(ShareStreamFragment.getMentionWatcher(watcher.fragment));
                            watcher.fragment.messageInput.setSelection(startIndx - 1);
                            break;
                        } else if (startIndx > watcher.fragment.mentionStart) {
                            // Either branch adds the net change, count minus before; inserting 3
                            // characters before a mention at 10 moves it to 13, and endIndx is
                            // rebuilt from the name length.
                            if (watcher.insertedLength > 0)
                                startIndx += watcher.insertedLength;
                            else
                                startIndx -= watcher.removedLength;

                            object.put("startIndx", startIndx);
                            object.put("endIndx", startIndx + name.length());
                            watcher.fragment.mentions.set(i, object);

                        }
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}
