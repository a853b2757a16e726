/*
 * Wraps a MediaSessionManager.RemoteUserInfo built from package name, pid and uid as a key
 * compared by that info.
 */
package app.core;

import android.media.session.MediaSessionManager;

class RemoteUserKeys extends SessionBase {

	static final class RemoteUserKey implements SessionManagerCompat.SessionTokenImpl {
		final MediaSessionManager.RemoteUserInfo remoteUserInfo;

		RemoteUserKey(String packageName, int pid, int uid) {
			remoteUserInfo = new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
		}

		@Override
		public final int hashCode() {
			// Hashes only the wrapped info, matching equals, so equal keys land in the same hash
			// bucket.
			return ObjectsCompat.hash(remoteUserInfo);
		}

		@Override
		public final boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof RemoteUserKey)) {
				return false;
			}
			RemoteUserKey other = (RemoteUserKey) obj;
			return remoteUserInfo.equals(other.remoteUserInfo);
		}
	}
}
