/*
 * Callbacks through which a task reports start and stop, integer progress, a status flag with
 * text, and titled details, messages, warnings or errors.
 */
package app.model.list;

public interface ResultListener {
   void clearResults();

   void hideProgress();

   void onStart();

   void onStop();

   void setProgress(int progress);

   void showDetails(String title, String details);

   void showError(String message);

   void showMessage(String message);

   void showProgress();

   void showTitle(String title);

   void showWarning(String message);

   void updateStatus(boolean status, String message);
}
