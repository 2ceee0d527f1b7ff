/*
 * Base view contract exposing a root View and a state Bundle.
 */
package com.selrivo.xxvideoplayer.VIDEO.viewmvp;

import android.os.Bundle;
import android.view.View;

public interface ViewMvp {
    View getRootView();
    Bundle getViewState();
}
