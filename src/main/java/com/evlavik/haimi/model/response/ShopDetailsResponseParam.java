/*
 * Serializable data holder for one shop's detail view: location and contact text, rating and
 * spending figures, favourite, deposit and review status codes, opening hours as strings, and
 * lists of images, services and comments. Each field is reached only through its own getter and
 * setter pair, with no validation or conversion. Any value a caller sets, including null or a
 * status code outside the listed ones, comes back unchanged.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 商铺详情-返回参数
 */
public  class ShopDetailsResponseParam implements Serializable{
	private  String locationAddr;//商铺地址
	private  String cityName;
	private  String collectsId;  //收藏id
	private  String name; //名称
	private  String shopType;//类型
	private  String imgUrl; //头像
	/**
	 * A primitive float with no range check; a shop whose score was never set reads as 0.0.
	 */
	private  float score;  //评分
	private  String shopId;  //shopId
	private  String address;//详细地址
	private  int saleNum;//服务量
	private  String phone;//电话
	/**
	 * Stored as a float, so an amount like 35.5 keeps its fraction but is subject to binary
	 * floating-point rounding.
	 */
	private  float perConsumption;  //人均消费
	private  String notice;  //商家公告
	/**
	 * Being a primitive int, an unset value reads as 0, which under the codes above means not
	 * collected.
	 */
	private  int isCollection;  //是否收藏；0 否 1 是
	private  String fireImgurl;  //消防资质
	private  String busImgurl;  //营业执照资质
	/**
	 * Defaults to 0 when never set, which reads as the deposit not being paid.
	 */
	private  int isPay; //是否支付保证金；0 否  1是
	/**
	 * Defaults to 0 when never set, which reads as under review; values other than 0, 1 and 2 are
	 * stored as given.
	 */
	private  int shopState; //状态;0 审核中  1 审核通过 2 审核失败
	/**
	 * Stored independently of shopState; this class does not clear or require it for any state.
	 */
	private  String reason; //失败原因
	/**
	 * Plain text such as "09:00:00" under the hour-minute-second label; nothing here parses it or
	 * compares it with busEndHours.
	 */
	private  String busStartHours;  //营业开始时间(时分秒)
	private  String busEndHours;  //营业结束时间(时分秒)
	/**
	 * Set separately from goodsList, so it need not equal goodsList.size().
	 */
	private  int  goodsNum; /*服务量*/
	/**
	 * The three lists are null until their setters run, so callers must check for null before
	 * iterating.
	 */
	private  List<String> imgList; // 商铺详情图片
	private  List<ServiceListResponseParam> goodsList;
	private  List<CommentListResponseParam> commentList;

	public String getLocationAddr() {
		return locationAddr;
	}

	public void setLocationAddr(String locationAddr) {
		this.locationAddr = locationAddr;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCollectsId() {
		return collectsId;
	}

	public void setCollectsId(String collectsId) {
		this.collectsId = collectsId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getShopType() {
		return shopType;
	}

	public void setShopType(String shopType) {
		this.shopType = shopType;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getSaleNum() {
		return saleNum;
	}

	public void setSaleNum(int saleNum) {
		this.saleNum = saleNum;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public float getPerConsumption() {
		return perConsumption;
	}

	public void setPerConsumption(float perConsumption) {
		this.perConsumption = perConsumption;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public int getIsCollection() {
		return isCollection;
	}

	public void setIsCollection(int isCollection) {
		this.isCollection = isCollection;
	}

	public String getFireImgurl() {
		return fireImgurl;
	}

	public void setFireImgurl(String fireImgurl) {
		this.fireImgurl = fireImgurl;
	}

	public String getBusImgurl() {
		return busImgurl;
	}

	public void setBusImgurl(String busImgurl) {
		this.busImgurl = busImgurl;
	}

	public int getIsPay() {
		return isPay;
	}

	public void setIsPay(int isPay) {
		this.isPay = isPay;
	}

	public int getShopState() {
		return shopState;
	}

	public void setShopState(int shopState) {
		this.shopState = shopState;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getBusStartHours() {
		return busStartHours;
	}

	public void setBusStartHours(String busStartHours) {
		this.busStartHours = busStartHours;
	}

	public String getBusEndHours() {
		return busEndHours;
	}

	public void setBusEndHours(String busEndHours) {
		this.busEndHours = busEndHours;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public int getGoodsNum() {
		return goodsNum;
	}

	public void setGoodsNum(int goodsNum) {
		this.goodsNum = goodsNum;
	}

	/**
	 * Returns the stored list itself, so changes made through the returned list show up in this
	 * object.
	 */
	public List<String> getImgList() {
		return imgList;
	}

	/**
	 * Keeps the caller's list without copying it; later changes to that list are visible here.
	 */
	public void setImgList(List<String> imgList) {
		this.imgList = imgList;
	}

	public List<ServiceListResponseParam> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<ServiceListResponseParam> goodsList) {
		this.goodsList = goodsList;
	}

	public List<CommentListResponseParam> getCommentList() {
		return commentList;
	}

	public void setCommentList(List<CommentListResponseParam> commentList) {
		this.commentList = commentList;
	}
}
