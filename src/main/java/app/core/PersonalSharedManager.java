/*
 * Keeps one per-user preference store, named from an encrypted form of the caller's key plus the
 * current country-site suffix. getInstance runs updateInstance, which rebuilds the cached instance
 * only when the encrypted key differs, ignoring case, from the last one seen. Both methods lock
 * the class, and the nested lock is reentrant.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.android.vmalldata.utils.URLUtils;
import com.ixlavik.framework.CommonApplication;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;

public final class PersonalSharedManager extends SharedPerformanceManager {
    // 缓存的 PersonalSharedManager 实例
    private static PersonalSharedManager cachedInstance;
    
    // 上一次加密后的值（用作缓存标识）
    private static String lastEncryptedSHA1;
    
    /**
     * 私有构造函数
     *
     * @param filePath 存储名称
     * @param context 上下文对象
     */
    private PersonalSharedManager(String filePath, Context context) {
        super(filePath, context);
    }

    /**
     * 更新个人分享管理器实例
     * 当加密后的值与上次不一致时，会创建新的实例并更新缓存（线程安全）
     *
     * @param sha1 待加密的字符串
     */
    private static synchronized void updateInstance(String sha1) {
        // 对输入的字符串进行加密
        String encryptedSHA1 = "";
        // A null or empty key skips encryption and uses an empty string.
        if (!TextUtils.isEmpty(sha1)) {
            encryptedSHA1 = BaseUtils.encrypt(sha1);
        }
        
        // 如果加密后的值与上次不同，则创建新的实例
        if (encryptedSHA1 != null && !encryptedSHA1.equalsIgnoreCase(lastEncryptedSHA1)) {
            // 获取国家代码和语言 + 国家代码
            String country = URLUtils.getCountry();
            String languageAndCountry = URLUtils.getLanguageAndCountry();
            
            // 构建存储名称
            String filePath = "PersonalSharedMessage" + encryptedSHA1 + 
                    getCountrySiteSuffix(country, languageAndCountry);
            
            // 创建新的 PersonalSharedManager 实例
            cachedInstance = new PersonalSharedManager(
                    filePath, 
                    CommonApplication.getApplication()
            );
        }
        
        // 更新上一次加密后的值
        lastEncryptedSHA1 = encryptedSHA1;
    }

    /**
     * 根据传入的字符串获取 PersonalSharedManager 实例
     *
     * @param sha1 待加密的字符串
     * @return PersonalSharedManager 实例
     */
    public static synchronized PersonalSharedManager getInstance(String sha1) {
        // 更新实例
        updateInstance(sha1);
        
        // 返回缓存的实例
        return cachedInstance;
    }
}
