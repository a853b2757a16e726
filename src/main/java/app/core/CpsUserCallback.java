package app.core;

import com.jallevio.product.entities.CpsUserRespInfo;

/**
 * Receives the answer of CpsUserTask: the signed-in user's affiliate (CPS) ids, or a failed
 * response.
 */
public interface CpsUserCallback {
    void onUserInfo(CpsUserRespInfo userRespInfo);
}
