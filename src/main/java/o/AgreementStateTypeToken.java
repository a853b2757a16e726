package o;

import com.android.vmalldata.bean.AgreementState;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.core.AgreementStateBase;

/**
 * The type of the stored agreement state list, for the store it is read into.
 */
public final class AgreementStateTypeToken extends TypeToken<List<AgreementState>> {
    public AgreementStateTypeToken(AgreementStateBase store) {
    }
}
