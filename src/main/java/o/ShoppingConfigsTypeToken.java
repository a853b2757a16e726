package o;

import com.google.gson.reflect.TypeToken;
import com.ixlavik.framework.entities.ShoppingConfigEntity;

import java.util.List;

public final class ShoppingConfigsTypeToken extends TypeToken<List<ShoppingConfigEntity>> {
}
