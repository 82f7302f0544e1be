package unnamed;

import android.view.View;

public final class ViewClickSound implements SoundFeedback {
   public final View view;

   public ViewClickSound(View view) {
      this.view = view;
   }

   @Override
   public final void playClickSound() {
      // 0 is the click sound effect constant.
      this.view.playSoundEffect(0);
   }
}
