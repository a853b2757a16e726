/*
 * Flags strings that mention any name from a fixed list of sensitive field names, ignoring case.
 * The init block turns each key into a lower-cased pattern paired with a Kmp next table computed
 * from that key. isContainSensitiveInfo then runs Kmp.kmp with each pair against the lower-cased
 * input.
 */
package com.android.logmaker.utils

object SensitiveUtil {
    private val mSensitiveKeys = arrayOf("email",
        "mobile",
        "name",
        "realName",
        "loginName",
        "userId",
        "uid",
        "cardName",
        "pushToken",
        "imei",
        "sn",
        "logisticsNumber ",
        "idCardNumber",
        "cardNumber",
        "nickName",
        "gender",
        "country",
        "province",
        "city",
        "district",
        "street",
        "ipAddress",
        "ip",
        "address",
        "building",
        "phone",
        "zipCode",
        "order",
        "repairAppCode",
        "refundAppCode",
        "profilePicture",
        "operatorID",
        "recvEmail",
        "takerMobile",
        "checkTaker",
        "takerAddress",
        "recvMobile",
        "lastName",
        "firstName",
        "middleName",
        "consignee",
        "birthday",
        "clickRecord",
        "browseRecord",
        "searchRecord",
        "feedback",
        "remark",
        "paymentMethod",
        "cashPay",
        "location",
        "long",
        "lat",
        "serviceToken",
        "csrfToken",
        "ticket",
        "password",
        "priKey",
        "pubKey",
        "appID",
        "verifyCode",
        "sessionID",
        "euid",
        "operator",
        "dId",
        "tid",
        "deviceId",
        "rush_info",
        "rush_ext",
        "ukmc",
        "isqueue",
        "queueSign")
    /**
     * Built once in init in the same order as mSensitiveKeys, and matching checks the pairs in
     * that order.
     */
    private val mSensitiveKeysLowerCaseKmpNextPairs = ArrayList<Pair<String, IntArray>>()

    init {
        for (s in mSensitiveKeys) {
            val ss = s.toLowerCase()
            val next = Kmp.kmpNext(s)
            val pair = Pair(ss, next)
            mSensitiveKeysLowerCaseKmpNextPairs.add(pair)
        }
    }

    /**
     * Matches substrings anywhere, not whole keys: "ZipCode=1" matches "zipcode", and
     * "description" matches "ip". Returns true at the first hit, and null input returns false.
     */
    fun isContainSensitiveInfo(value: String?): Boolean {
        value ?: return false
        val valueLowerCase = value.toLowerCase()
        for (pair in mSensitiveKeysLowerCaseKmpNextPairs) {
            val p = pair.first
            val next = pair.second
            val index = Kmp.kmp(valueLowerCase, p, next)
            if (index >= 0) {
                return true
            }
        }
        return false
    }
}
