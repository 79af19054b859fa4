// Stand-in for the side menu library's interface, which no registry here serves: a screen that can
// capture itself as a bitmap for the switch between screens.
package yalantis.com.sidemenu.interfaces;

import android.graphics.Bitmap;

public interface ScreenShotable {

    void takeScreenShot();

    Bitmap getBitmap();
}
