/*
 * Builds, once at class initialization, the full set of backend endpoint URLs the client calls,
 * each formed by joining one shared base address with a fixed query string on index.php. Each
 * query string carries the parameters g, m and a, with g always App, so only m and a tell
 * endpoints apart. The base address comes from a system property with a built-in default, so one
 * setting before first use redirects every endpoint together. All the fields are public, static
 * and not final, and the URLs are plain strings with no live link to the base. One entry,
 * getAdvicesDetailH5, ends in an empty aid= parameter, so the caller must append the id itself.
 */
package com.elnotro.client.core.common;

/**
 * Every field is a static initializer that runs in textual order the first time the class is used,
 * and each endpoint concatenates the current value of host at that moment. Later writes to host,
 * or to the urls.host property, therefore leave every endpoint string as it was. Because the
 * fields are not final, any code can also overwrite a single endpoint, and that change is seen by
 * every later reader. Declaration order matters: a field initializer that reads a static field
 * declared below it by simple name does not compile, so HTTP must stay above host and host above
 * the endpoints.
 */
public class Urls {

    /**
     * Holds only the scheme prefix, and it is used only for the default base address on the next
     * line. It is not put in front of a value read from urls.host, so that property must carry its
     * own scheme.
     */
    public static String HTTP = "https://";
    public static String host = System.getProperty("urls.host", HTTP + "www.app-backend.example");

    //登录
    public static String accessLogin = host + "/index.php?g=App&m=Login&a=accessLogin";
    //app更新接口
    public static String updateApp = host + "/index.php?g=App&m=Index&a=android";
    //设备信息提交
    public static String DevicePostUrl = host + "/index.php?g=App&m=Login&a=verifyDevice_info";
    //启动页获取广告
    public static String bannerUrl = host + "/index.php?g=App&m=Publicdata&a=getAdsindex";
    //首页
    public static String home = host + "/index.php?g=App&m=Index&a=index";
    //获取所有子分类
    public static String getCatetype = host + "/index.php?g=App&m=Publicdata&a=getCatetype";
    //首页获取热门关键词
    public static String getHotKeywords = host + "/index.php?g=App&m=Publicdata&a=getHotKeywords";
    //发布通告
    public static String addAdvice = host + "/index.php?g=App&m=AdvicesManage&a=addAdvice";
    //上传单张图片
    public static String uploadsImgone = host + "/index.php?g=App&m=Index&a=uploadsImgone";
    // 领取的优惠券列表
    public static String merchantcouponsList = host + "/index.php?g=App&m=MemberManage&a=couponsList";
    // 获取商家优惠券
    public static String getMerchantcoupons = host + "/index.php?g=App&m=AdvicesManage&a=getMerchantcoupons";
    //通告详情
    public static String homrAdvDetail = host + "/index.php?g=App&m=Index&a=showAdvice";
    //通告留言列表
    public static String advCommentsList = host + "/index.php?g=App&m=Index&a=commentsList";
    //系统公告
    public static String systemReports = host + "/index.php?g=App&m=Index&a=systemReports";
    //领取优惠券
    public static String getcoupon = host + "/index.php?g=App&m=Index&a=getcoupon";
    //通告留言
    public static String commentPost = host + "/index.php?g=App&m=Index&a=commentPost";

    //抢红包
    public static String getreward = host + "/index.php?g=App&m=Index&a=getreward";
    // 悬赏任务详情
    public static String taskDetail = host + "/index.php?g=App&m=Index&a=advicesDetail";
    //赏金悬赏发布
    public static String onlinePost = host + "/index.php?g=App&m=Index&a=onlinePost";
    //赏金悬赏刷新
    public static String getonline = host + "/index.php?g=App&m=Index&a=getonline";

    //全职列表
    public static String fullTimeJob = host + "/index.php?g=App&m=Job&a=index";
    //兼职列表
    public static String partTimeJob = host + "/index.php?g=App&m=Jzjob&a=index";
    //获取薪资选项
    public static String getSalarytype = host + "/index.php?g=App&m=Publicdata&a=getSalarytype";
    //兼职结算方式
    public static String partTimeJSType = host + "/index.php?g=App&m=Publicdata&a=JzMethoddata";
    //获取商圈
    public static String getTradingarea = host + "/index.php?g=App&m=Publicdata&a=getTradingarea";
    //全职职位详情
    public static String fullTimeJobDetail = host + "/index.php?g=App&m=Job&a=show";
    //兼职职位详情
    public static String partTimeJobDetail = host + "/index.php?g=App&m=Jzjob&a=show";
    //全职投简历
    public static String fullTimeDelivery = host + "/index.php?g=App&m=Job&a=delivery";
    //兼职投简历
    public static String partTimeDelivery = host + "/index.php?g=App&m=Jzjob&a=delivery";
    //全职信息发布
    public static String releaseFullTimeJob = host + "/index.php?g=App&m=JobsManage&a=add";
    //全职实名认证
    public static String detectionConAuth = host + "/index.php?g=App&m=JobsManage&a=add";
    //兼职信息发布
    public static String releasePartTimeJob = host + "/index.php?g=App&m=JzjobsManage&a=add";
    //学历要求\工作经验
    public static String getEdutype = host + "/index.php?g=App&m=Publicdata&a=getEdutype";
    //工作时间
    public static String workTime = host + "/index.php?g=App&m=Publicdata&a=getMonthRest";
    //兼职福利
    public static String getWelfare = host + "/index.php?g=App&m=Publicdata&a=getWelfare";

    //认证首页
    public static String homeAuth = host + "/index.php?g=App&m=MemberrzManage&a=index";
    //获取厂家认证信息
    public static String getComAuthMsg = host + "/index.php?g=App&m=MemberrzManage&a=getCompanyrz";
    //厂家认证信息提交
    public static String postComAuth = host + "/index.php?g=App&m=MemberrzManage&a=rzCompanyPost";
    //获取个人认证信息
    public static String getPersonalAuthMsg = host + "/index.php?g=App&m=MemberrzManage&a=getPersonrz";
    //个人认证信息提交
    public static String postPersonalAuth = host + "/index.php?g=App&m=MemberrzManage&a=rzPersonPost";

    //简历详情
    public static String resumeDetail = host + "/index.php?g=App&m=Resume&a=index";
    //简历-刷新
    public static String refreshResume = host + "/index.php?g=App&m=Resume&a=refreshResume";
    //简历-上架
    public static String putawayResume = host + "/index.php?g=App&m=Resume&a=putawayResume";
    //简历-下架
    public static String soldoutResume = host + "/index.php?g=App&m=Resume&a=soldoutResume";
    //简历-置顶获取置顶天数
    public static String resumeTopDays = host + "/index.php?g=App&m=Publicdata&a=getResumeuptop_days";
    //简历-置顶
    public static String uptopResume = host + "/index.php?g=App&m=Resume&a=uptopResume";
    //简历-添加简历
    public static String addResume = host + "/index.php?g=App&m=Resume&a=addResume";
    //简历-编辑简历
    public static String editResume = host + "/index.php?g=App&m=Resume&a=editResume";
    //工作经验
    public static String Workexp = host + "/index.php?g=App&m=Publicdata&a=getResumeWorkexp";
    //学校
    public static String getSchool = host + "/index.php?g=App&m=Publicdata&a=myresumeSchool";
    //简历标签
    public static String resumeTag = host + "/index.php?g=App&m=Publicdata&a=getResume_tags";

    //商城
    //商家信息确认
    public static String getMerchantinfo = host + "/index.php?g=App&m=Storesq&a=getMerchantinfo";
    //申请入住
    public static String applyShop = host + "/index.php?g=App&m=Storesq&a=sqStrorePost";
//    1、商城首页
    public static String MallHome = host + "/index.php?g=App&m=Mall&a=index";
//    2、商家列表查询
    public static String merchantsList = host + "/index.php?g=App&m=Mall&a=merchantsList";
//    3、商家详情查询
    public static String merchantDetail = host + "/index.php?g=App&m=Mall&a=merchantDetail";
//    4、商家关注：
    public static String merchantCollect = host + "/index.php?g=App&m=Mall&a=merchantCollect";
//    5、取消关注：
    public static String merchantCollectcancel = host + "/index.php?g=App&m=Mall&a=merchantCollectcancel";
//    6、商品列表查询
    public static String goodsList = host + "/index.php?g=App&m=Mall&a=goodsList";
//    7、商品详情
    public static String goodsDetail = host + "/index.php?g=App&m=Mall&a=goodsDetail";
//    7.2(点击选择规则)、商品详情
    public static String goodsDetailH5 = host + "/index.php?g=App&m=Mall&a=show";
//    8、商品评价列表
    public static String commentsList = host + "/index.php?g=App&m=Mall&a=commentsList";
//    9、商品规格价格查询
    public static String checkSkuPrice = host + "/index.php?g=App&m=Mall&a=checkSkuPrice";
//    10、商品收藏
    public static String collectGoods = host + "/index.php?g=App&m=Mall&a=collectGoods";
//    11、取消商品收藏
    public static String cancelCollectGoods = host + "/index.php?g=App&m=Mall&a=cancelCollectGoods";
//    12、商品加入购物车
    public static String addcart = host + "/index.php?g=App&m=Mall&a=addcart";
//    13、查询购物车列表
    public static String myCart = host + "/index.php?g=App&m=Mall&a=cart";
//    14、购物车处理
    public static String dealcart = host + "/index.php?g=App&m=Mall&a=dealcart";
//    15、删除购物车商品
    public static String delcart = host + "/index.php?g=App&m=Mall&a=delcart";

    //    1、查询分类
    public static String getMcategory = host + "/index.php?g=App&m=Mall&a=getMcategory";

    //个人中心
    //1、个人中心首页
    public static String userIndex = host + "/index.php?g=App&m=User&a=userIndex";
    //2、发布会员商品订单即会员充值
    public static String rechargeVip = host + "/index.php?g=App&m=User&a=rechargeVip";
    //3、充值会员（支付宝）
    public static String alipayType = host + "/index.php?g=App&m=Alipay&a=alipay";
    //3、充值会员（微信）
    public static String wxpayType = host + "/index.php?g=App&m=Wxpay&a=wxpay";
    //4、我的余额查询
    public static String accountLogs = host + "/index.php?g=App&m=User&a=accountLogs";
    //5、提现信息
    public static String cashLog = host + "/index.php?g=App&m=Usercash&a=cashLog";
    //6、首页抽奖
    public static String homeLottery = host + "/index.php?g=App&m=Lottery&a=Index";
    //7、我的通告
    public static String myAdvices = host + "/index.php?g=App&m=User&a=myAdvices";
    //8、我的中奖查询
    public static String myRizes = host + "/index.php?g=App&m=User&a=myRizesnew";

    //9、订单列表
    public static String homeMyMall = host + "/index.php?g=App&m=MemberMall&a=index";
    //9、待付款列表
    public static String orderList = host + "/index.php?g=App&m=MemberMall&a=orderList";
    //9、待发货列表
    public static String attentList = host + "/index.php?g=App&m=MemberMall&a=attentList";
    //9、收藏商品列表
    public static String collectGoodsList = host + "/index.php?g=App&m=MemberMall&a=collectGoodsList";
    //11、取消收藏
    public static String cancel_collect = host + "/index.php?g=App&m=MemberMall&a=cancel_collect";
    //12、我的提现
    public static String mycashInfo = host + "/index.php?g=App&m=Usercash&a=mycashInfo";
    //提现获取银行卡
    public static String getCashbank = host + "/index.php?g=App&m=Publicdata&a=getCashbank";
    //提现
    public static String userCash = host + "/index.php?g=App&m=Usercash&a=userCash";
    //提现注销
    public static String cashclose = host + "/index.php?g=App&m=Usercash&a=cashclose";
    //13、最近期获奖信息
    public static String getLatelyprize = host + "/index.php?g=App&m=Lottery&a=getLatelyprize";
    //14、兑奖
    public static String prizePost = host + "/index.php?g=App&m=Lottery&a=prizePost";

    //帮我找工作
    public static String myJobHome = host + "/index.php?g=App&m=MemberjobManage&a=index";
    //全职投简历
    public static String ApplyFullTimeJob = host + "/index.php?g=App&m=MemberjobManage&a=deliveryQz";
    //兼职投简历
    public static String ApplyPartTimeJob = host + "/index.php?g=App&m=MemberjobManage&a=deliveryJz";
    //谁看了我
    public static String companyLooks = host + "/index.php?g=App&m=MemberjobManage&a=companyLooks";

    //14、浏览历史商品列表
    public static String historyList = host + "/index.php?g=App&m=MemberMall&a=historyList";
    //14、取消浏览历史
    public static String cancel_history = host + "/index.php?g=App&m=MemberMall&a=cancel_history";
    //浏览过店铺列表
    public static String merchantHistoryList = host + "/index.php?g=App&m=MemberMall&a=merchantHistoryList";
    //删除浏览店铺历史
    public static String delMhistory = host + "/index.php?g=App&m=MemberMall&a=delMhistory";
//    15、获取用户地址
    public static String getUseraddress = host + "/index.php?g=App&m=MemberAddress&a=getUseraddr";
//    16、设置为默认地址
    public static String setDefaultaddr = host + "/index.php?g=App&m=MemberAddress&a=setDefaultaddr";

//    17、删除用户地址
    public static String addressdel = host + "/index.php?g=App&m=MemberAddress&a=addressdel";
//    18、添加用户地址
    public static String addressadd = host + "/index.php?g=App&m=MemberAddress&a=addressadd";
//    19、编辑用户地址
    public static String addressedit = host + "/index.php?g=App&m=MemberAddress&a=addressedit";
//    20、获取地址详情
    public static String getAddrDetail = host + "/index.php?g=App&m=MemberAddress&a=getAddrDetail";
//    21、用户工种绑定
    public static String getUserCate = host + "/index.php?g=App&m=User&a=getUserCate";
//   22、修改手机号，发送验证码
    public static String sendCode = host + "/index.php?g=App&m=Login&a=appSendcode";
//   23、保存修改用户信息
    public static String saveUserinfo = host + "/index.php?g=App&m=User&a=saveUserinfo";
//   24、获取用户个人信息
    public static String getuserInfo = host + "/index.php?g=App&m=User&a=getuserInfo";
//   25、个人中心消息列表
    public static String message = host + "/index.php?g=App&m=User&a=message";
//   26、意见反馈
    public static String feedBack = host + "/index.php?g=App&m=User&a=feedBack";
//   27、推荐二维码
    public static String recommendQR = host + "/index.php?g=App&m=User&a=recommendQR";
//   28、优惠券
    public static String couponsList = host + "/index.php?g=App&m=User&a=couponsList";
    //1、我的通告发布
    public static String homeManage = host + "/index.php?g=App&m=AdvicesManage&a=index";
    //2、我的通告阅读登记标记
    public static String readList = host + "/index.php?g=App&m=AdvicesManage&a=readList";
    //立即购买订单检查
    public static String getOrdercheck = host + "/index.php?g=App&m=Mall&a=getOrdercheck";
    //领取优惠券
    public static String dealCoupon = host + "/index.php?g=App&m=User&a=dealCoupon";

    //下订单
    public static String downOrder = host + "/index.php?g=App&m=Mall&a=balance";
    //用户协议
    public static String H5Url = host + "/index.php?g=App&m=Html&a=index";
    //微信登录
    public static String wechatLogin = host + "/index.php?g=App&m=Login&a=wechatLogin";
    //密码登录
    public static String login = host + "/index.php?g=App&m=Login&a=normalLogin";
    //系统聊天记录
    public static String userMessage = host + "/index.php?g=App&m=User&a=chats";

    //档口发布商品首页
    public static String MallManageHome = host + "/index.php?g=App&m=MallManage&a=index";
    //聊天列表
    public static String chartList = host + "/index.php?g=App&m=Chat&a=index";
    //添加聊天记录
    public static String addChart = host + "/index.php?g=App&m=Chat&a=add";
    //编辑通告
    public static String editAdvice = host + "/index.php?g=App&m=AdvicesManage&a=editAdvice";
    //查看通告详情
    public static String showAdvice = host + "/index.php?g=App&m=AdvicesManage&a=showAdvice";
    //会员取消订单(待付款)
    public static String closeOrde = host + "/index.php?g=App&m=MemberMall&a=closeOrder";
    //会员取消订单(返回用户余额)
    public static String close_backorder = host + "/index.php?g=App&m=MemberMall&a=close_backorder";
    //消息管理
    public static String msgManage = host + "/index.php?g=App&m=AdvicesManage&a=message";
    //通告置顶
    public static String uptopAdvice = host + "/index.php?g=App&m=AdvicesManage&a=uptopAdvice";
    //申请副号
    public static String setmsg = host + "/index.php?g=App&m=AdvicesManage&a=setmsg";
    //是否同意副号
    public static String dealmsg = host + "/index.php?g=App&m=AdvicesManage&a=dealmsg";
    //删除副号
    public static String delmsg = host + "/index.php?g=App&m=AdvicesManage&a=delmsg";

    //查看订单详情
    public static String orderDetail = host + "/index.php?g=App&m=MemberMall&a=orderView";
    //申请退款
    public static String backorder = host + "/index.php?g=App&m=MemberMall&a=backorder";
    //确认收货
    public static String confrimorder = host + "/index.php?g=App&m=MemberMall&a=confrimorder";
    //通告管理
    public static String ManagePerson = host + "/index.php?g=App&m=MemberManage&a=index";
    //全职列表
    public static String jobList = host + "/index.php?g=App&m=JobsManage&a=jobList";
    //全职刷新
    public static String refreshJob = host + "/index.php?g=App&m=JobsManage&a=refresh";
    //全职上架
    public static String grounding = host + "/index.php?g=App&m=JobsManage&a=grounding";
    //全职置顶
    public static String uptop = host + "/index.php?g=App&m=JobsManage&a=uptop";
    //全职编辑
    public static String editFullTimeJob = host + "/index.php?g=App&m=JobsManage&a=edit";
    //全职详情
    public static String ManageJobDetail = host + "/index.php?g=App&m=JobsManage&a=show";
    //查看全职简历
    public static String getResumelist = host + "/index.php?g=App&m=JobsManage&a=getResumelist";
    //删除简历
    public static String delresume = host + "/index.php?g=App&m=JobsManage&a=delresume";
    //查询全职简历详情
    public static String otherResumeDetail = host + "/index.php?g=App&m=Resumebook&a=detail";
    //简历下载
    public static String getResumedown = host + "/index.php?g=App&m=Resumebook&a=getResumedown";
    //获取简历联系电话
    public static String getResumetel = host + "/index.php?g=App&m=Resumebook&a=getResumetel";
    //查看下载的简历列表
    public static String downjl = host + "/index.php?g=App&m=JobsManage&a=downjl";
    //删除下载的简历
    public static String deldownresume = host + "/index.php?g=App&m=JobsManage&a=deldownresume";


    //店铺置顶
    public static String uptopStore = host + "/index.php?g=App&m=MallManage&a=uptop";
    //档口资料设置
    public static String setStore = host + "/index.php?g=App&m=MallManage&a=merchant";
    //商品列表
    public static String myGoodsList = host + "/index.php?g=App&m=MallManage&a=goodsList";
    //商品上架
    public static String upgoods = host + "/index.php?g=App&m=MallManage&a=upgoods";
    //商品下架
    public static String downgoods = host + "/index.php?g=App&m=MallManage&a=downgoods";
    //商品编辑
    public static String catgoods = host + "/index.php?g=App&m=MallManage&a=catgoods";

    //查看子简历
    public static String resumeSku = host + "/index.php?g=App&m=Resumebook&a=index";

    //年龄要求
    public static String getAgerange = host + "/index.php?g=App&m=Publicdata&a=getAgerange";
    //学历要求
    public static String getDiplomas = host + "/index.php?g=App&m=Publicdata&a=getDiplomas";

    //兼职列表
    public static String PaartTimejobList = host + "/index.php?g=App&m=JzjobsManage&a=jobList";
    //兼职刷新
    public static String JZrefresh = host + "/index.php?g=App&m=JzjobsManage&a=refresh";
    //兼职上架
    public static String JZgrounding = host + "/index.php?g=App&m=JzjobsManage&a=grounding";
    //兼职置顶
    public static String JZuptop = host + "/index.php?g=App&m=JzjobsManage&a=uptop";
    //兼职职位详情
    public static String JZJobDetail = host + "/index.php?g=App&m=JzjobsManage&a=show";
    //编辑兼职信息
    public static String editJZJobMsg = host + "/index.php?g=App&m=JzjobsManage&a=edit";
    //兼职查询投递简历
    public static String JZjGetResume = host + "/index.php?g=App&m=JzjobsManage&a=getresume";
    //兼职删除简历
    public static String JZDelResume = host + "/index.php?g=App&m=JzjobsManage&a=getresume";
    //全职账户明细列表
    public static String jobAccountLog = host + "/index.php?g=App&m=JobsManage&a=jobAccountLog";
    //兼职账户明细列表
    public static String JZjobAccountLog = host + "/index.php?g=App&m=JzjobsManage&a=jobAccountLog";
    //商品分类添加
    public static String addcate = host + "/index.php?g=App&m=MallManage&a=addcate";
    //商品分类编辑
    public static String editcate = host + "/index.php?g=App&m=MallManage&a=editcate";
    //商品分类删除
    public static String delcate = host + "/index.php?g=App&m=MallManage&a=delcate";
    //我的收益
    public static String myIncome = host + "/index.php?g=App&m=MallManage&a=accountIndex";
    //明细
    public static String merchantLogs = host + "/index.php?g=App&m=MallManage&a=account_log";
    //账户充值
    public static String recharge = host + "/index.php?g=App&m=MemberManage&a=recharge";
    //数据中心
    public static String analysis = host + "/index.php?g=App&m=MallManage&a=states";
    //订单管理
    public static String orderManage = host + "/index.php?g=App&m=MallManage&a=orders";
    //订单详情
    public static String orderview = host + "/index.php?g=App&m=MallManage&a=orderview";
    //改变订单价格
    public static String editOrderPrice = host + "/index.php?g=App&m=MallManage&a=editOrder";
    //同意退货
    public static String backorder_ok = host + "/index.php?g=App&m=MallManage&a=backorder_ok";
    //发货
    public static String sendorder = host + "/index.php?g=App&m=MallManage&a=sendorder";
    //订单详情发货
    public static String sendorder_single = host + "/index.php?g=App&m=MallManage&a=sendorder_single";
    //评价晒图上传
    public static String postComment = host + "/index.php?g=App&m=MemberMall&a=postComment";
    //厂家聊天记录
    public static String Merchantchats = host + "/index.php?g=App&m=MemberManage&a=chats";
    //编辑物流信息
    public static String edit_order_file = host + "/index.php?g=App&m=MallManage&a=edit_order_file";
    //店铺评论
    public static String commentList = host + "/index.php?g=App&m=MallManage&a=commentList";
    //店铺设置密码
    public static String setPassword = host + "/index.php?g=App&m=MallManage&a=setPassword";
    //发布优惠券
    public static String dropCoupon = host + "/index.php?g=App&m=MemberManage&a=dropCoupon";
    //我的优惠券
    public static String mycouponChecks = host + "/index.php?g=App&m=MemberManage&a=mycouponChecks";
    //退出登录
    public static String logout = host + "/index.php?g=App&m=Login&a=logout";
    //地图获取定位地址信息(逆地址解析)
    public static String geoLatLng = host + "/index.php?g=App&m=Index&a=geoLatLng";
    //获取系统配置
    public static String getSystemconfig = host + "/index.php?g=App&m=Publicdata&a=getSystemconfig";
    //添加优惠券
    public static String addcoupon = host + "/index.php?g=App&m=MemberManage&a=addcoupon";

    //编辑优惠券
    public static String editCoupon = host + "/index.php?g=App&m=MemberManage&a=editCoupon";
    //查询优惠券详情
    public static String getCouponDetail = host + "/index.php?g=App&m=MemberManage&a=getCouponDetail";
    //获取该通告可以领取的优惠券
    public static String getAdviceCouponinfo = host + "/index.php?g=App&m=Index&a=getAdviceCouponinfo";
    //谁看了我详情
    public static String companyLooksdetail = host + "/index.php?g=App&m=MemberjobManage&a=companyLooksdetail";
    //获取提现公告信息
    public static String getNoticeInfo = host + "/index.php?g=App&m=Usercash&a=getNoticeInfo";
    //删除优惠券
    public static String delCoupon = host + "/index.php?g=App&m=User&a=delCoupon";
    //我的通告刷新
    public static String refreshAdv = host + "/index.php?g=App&m=AdvicesManage&a=refreshtime";
    //兼职删除简历
    public static String JZDelresume = host + "/index.php?g=App&m=JzjobsManage&a=delresume";
    //我的粉丝
    public static String getMyfans = host + "/index.php?g=App&m=MemberManage&a=getMyfans";

    //统计
    public static String accountStat = host + "/index.php?g=App&m=MemberManage&a=accountStat";
    //公司规模
    public static String getCompanySize = host + "/index.php?g=App&m=Publicdata&a=getCompanySize";
    //全职首页数据
    public static String fullTimIndex = host + "/index.php?g=App&m=JobsManage&a=index";
    //兼职首页数据
    public static String partTimIndex = host + "/index.php?g=App&m=JzjobsManage&a=index";
    //个人会员商城中心首页数据
    public static String MallIndex = host + "/index.php?g=App&m=MemberMall&a=index";
    //通告h5详情
    public static String getAdvicesDetailH5 = host + "/index.php?g=App&m=Index&a=getAdvicesDetailH5&aid=";
    //首页新接口
    public static String newIndex = host + "/index.php?g=App&m=Index&a=index2";
    //推荐
    public static String recman_list = host + "/index.php?g=App&m=User&a=recman_list";
}
