package com.android.address.deliveryAddress.interfaces;

import com.android.address.dynamicAddress.entities.AddressItem;
import com.android.vmalldata.base.mvpbase.IView;
import com.ixlavik.framework.constants.AddressConstants;
import com.ixlavik.framework.entities.OrderAddressInfo;

import java.util.List;

/**
 * View side of the add/edit address screen. The presenter drives every update through these calls.
 */
public interface IAddressAddView extends IView<IAddressAddPresenter> {
    /**
     * 增加设置最新地址的Layout，此方法需要抛出到实现类中进行更新操作<br>
     * 更新基础配置信息后调此函数
     * 
     * @param list
     */
    public void initAllItemView(List<AddressItem> list);

    /**
     * 确认按钮,设置可用与不可用
     * @param event 为true时可用 为false不可用
     * */
    public void setSaveBtnClickable(boolean event);
    /**
     * 进度条
     * @param msg
     */
    public void showProgress(int msg);
    /**
     * Hides the indicator that showProgress(int) opened.
     */
    public void dismissProgress();
    /**
     * Takes finished text, unlike showProgress which takes an int. Use getStringById to turn an id
     * into text first.
     */
    public void showToast(String msg);
    /**
     * 初始化页面
     * @param addressTitle 设置标题 添加或者修改
     * @param isDefaultBilling 默认账单地址
     * @param isDefaultShipping 默认配送地址
     * @param isSetFirstAddress 设置第一个地址为默认地址
     * @param isEditUserDefaultAddress 是否可编辑
     * @param isNewUser 是否是新用户 新建地址
     * */
    public void initView(String addressTitle, boolean isDefaultBilling,
            boolean isDefaultShipping, boolean isSetFirstAddress,
            boolean isEditUserDefaultAddress, boolean isNewUser, AddressConstants.MODE mode);
    /**
     * 展示输入新地址的布局
     * */
    public void showEnterAddressLayout();
    /**
     * 填充修改自己的地址信息
     * @param shoppingConfigEntity or null
     * */
    public void fillEditData(OrderAddressInfo shoppingConfigEntity);
    /**
     * 从地址列表点击跳转到修改某个地址
     * @param shoppingConfigEntity
     * */
    public void getAddressInfo(OrderAddressInfo shoppingConfigEntity);
    /**
     * 获取string
     * @param strId
     * @return str
     */
    public String getStringById(int strId);
    
    /**
     * 设为默认的配送地址
     * @return
     */
    public boolean isSetShippingAddress();
    
    /**
     * 设为默认的账单地址
     * @return
     */
    public boolean isSetBillingAddress();
    
    /**
     * 参数是否符合要求
     * @return
     */
    public boolean isParamOk();
    
    
    /**
     * 跳出刷新系统错误界面 
     */
    public void showSystemError();
}
