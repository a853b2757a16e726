package o;

import com.google.gson.reflect.TypeToken;
import com.ixlavik.framework.entities.ShoppingConfigEntity;

import java.util.List;

public final class ShoppingConfigListTypeToken extends TypeToken<List<ShoppingConfigEntity>> {
}
