/*
 * Callback that receives the owner after it has been recreated.
 */
package app.lifecycle;

public interface SavedStateRecreator {
  void onRecreated(SavedStateOwner owner);
}
