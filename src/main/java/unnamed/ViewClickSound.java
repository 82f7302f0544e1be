/*
 * Plays the platform click sound effect through the wrapped view whenever click feedback is
 * requested.
 */
package unnamed;

import android.view.SoundEffectConstants;
import android.view.View;

public final class ViewClickSound implements SoundFeedback {
   public final View view;

   public ViewClickSound(View view) {
      this.view = view;
   }

   @Override
   public final void playClickSound() {
      this.view.playSoundEffect(SoundEffectConstants.CLICK);
   }
}
