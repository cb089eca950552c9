/*
 * Serializable profile of one member with 53 fields, each behind a plain getter and setter that
 * stores and returns the value with no checks. LoginActivity takes an instance from the login
 * response, hands it to App.setUser and SaveUserTool.saveObject, uses its memberId as the push tag
 * and checks its nickName to decide whether PerfectInfoActivity opens. Several lists come paired
 * with a separate int count, and nothing here keeps the two in step.
 */
package com.evlavik.haimi.model.response;

import java.io.Serializable;
import java.util.List;

public class UserModel implements Serializable {

    /**
     * LoginActivity adds this value as the sole entry of Constants.tags before PushManager.setTags
     * and also passes it in a Bundle under the key memberId.
     */
    private String memberId;
    /**
     * isPay, isShop and isPaypwd are ints rather than booleans; no allowed values are defined or
     * checked in this class.
     */
    private int isPay;
    private int isShop;
    /**
     * shopState and shopId sit beside isShop but are set independently; nothing here keeps the
     * three consistent.
     */
    private int shopState;
    private String shopId;
    /**
     * LoginActivity runs StringUtils.isEmpty on this value after login and opens
     * PerfectInfoActivity when it is empty.
     */
    private String nickName;
    private String phone;
    private int isPaypwd;
    /**
     * sex is an int while gender further down is a String; both exist side by side and neither is
     * derived from the other.
     */
    private int sex;
    private String imgUrl;
    private int age;
    /**
     * A float, so amounts keep only float precision; bean further down is a separate int and is
     * not derived from this.
     */
    private float gold;
    /**
     * imgBgList and imgList are separate lists with no link between them; each getter returns the
     * stored list itself, so changes made through it affect this object.
     */
    private List<String> imgBgList;
    /**
     * An int flag stored as given; videoUrl and videoImgUrl are set separately and are not checked
     * against it.
     */
    private int isVideo;
    private String constellation;
    private String tips;
    private String haimiNo;
    private String gender;
    /**
     * height and weight are Strings, so no units or numeric range are enforced.
     */
    private String height;
    private String weight;
    private String cityName;
    /**
     * imgNum, songNum, tuneNum, newsNum and giftNum are each stored apart from the list that
     * follows them, so a count can differ from that list's size; for example imgNum 12 beside an
     * imgList of 3 entries is accepted as is.
     */
    private int imgNum;
    private List<String> imgList;
    private int songNum;
    private List<MemberSongModel> songList;
    private int tuneNum;
    private List<MySongModel> tuneList;
    private int newsNum;
    /**
     * Holds DynamicListResponseParam entries and pairs with newsNum just above it.
     */
    private List<DynamicListResponseParam> newsInfo;
    private int giftNum;
    private List<MemberGiftModel> giftList;
    private String restTime;
    private String job;
    private String hobby;
    private String specialty;
    private String viewOfSex;
    private String loveView;
    private String body;
    private String likeType;
    private String likePlace;
    private String permanentPlace;
    /**
     * A count, yet only one qaQuestion and one qaAnswer string are kept, so at most one question
     * and answer pair is held whatever this count says.
     */
    private int qaNum;
    private String qaQuestion;
    private String qaAnswer;
    private String videoUrl;
    private String videoImgUrl;
    private int bean;
    /**
     * percent and per are two separate ints; neither is derived from the other or limited to a
     * range here.
     */
    private int percent;
    /**
     * A String, so its date format is whatever was set and nothing parses it here.
     */
    private String lastLogin;
    /**
     * A double here, as in VisitorListResponseParam, unlike the float distance in
     * StrongholdListResponseParam.
     */
    private double distance;
    /**
     * An int stored as given, with no defined values.
     */
    private int isFriend;
    /**
     * cityLocation and cityName are separate strings and neither is derived from the other.
     */
    private String cityLocation;
    private int per;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public int getIsShop() {
        return isShop;
    }

    public void setIsShop(int isShop) {
        this.isShop = isShop;
    }

    public int getShopState() {
        return shopState;
    }

    public void setShopState(int shopState) {
        this.shopState = shopState;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIsPaypwd() {
        return isPaypwd;
    }

    public void setIsPaypwd(int isPaypwd) {
        this.isPaypwd = isPaypwd;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public float getGold() {
        return gold;
    }

    public void setGold(float gold) {
        this.gold = gold;
    }

    public List<String> getImgBgList() {
        return imgBgList;
    }

    public void setImgBgList(List<String> imgBgList) {
        this.imgBgList = imgBgList;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getHaimiNo() {
        return haimiNo;
    }

    public void setHaimiNo(String haimiNo) {
        this.haimiNo = haimiNo;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getImgNum() {
        return imgNum;
    }

    public void setImgNum(int imgNum) {
        this.imgNum = imgNum;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public int getSongNum() {
        return songNum;
    }

    public void setSongNum(int songNum) {
        this.songNum = songNum;
    }

    public List<MemberSongModel> getSongList() {
        return songList;
    }

    public void setSongList(List<MemberSongModel> songList) {
        this.songList = songList;
    }

    public int getTuneNum() {
        return tuneNum;
    }

    public void setTuneNum(int tuneNum) {
        this.tuneNum = tuneNum;
    }

    public List<MySongModel> getTuneList() {
        return tuneList;
    }

    public void setTuneList(List<MySongModel> tuneList) {
        this.tuneList = tuneList;
    }

    public int getNewsNum() {
        return newsNum;
    }

    public void setNewsNum(int newsNum) {
        this.newsNum = newsNum;
    }

    public List<DynamicListResponseParam> getNewsInfo() {
        return newsInfo;
    }

    public void setNewsInfo(List<DynamicListResponseParam> newsInfo) {
        this.newsInfo = newsInfo;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public List<MemberGiftModel> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<MemberGiftModel> giftList) {
        this.giftList = giftList;
    }

    public String getRestTime() {
        return restTime;
    }

    public void setRestTime(String restTime) {
        this.restTime = restTime;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getViewOfSex() {
        return viewOfSex;
    }

    public void setViewOfSex(String viewOfSex) {
        this.viewOfSex = viewOfSex;
    }

    public String getLoveView() {
        return loveView;
    }

    public void setLoveView(String loveView) {
        this.loveView = loveView;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getLikeType() {
        return likeType;
    }

    public void setLikeType(String likeType) {
        this.likeType = likeType;
    }

    public String getLikePlace() {
        return likePlace;
    }

    public void setLikePlace(String likePlace) {
        this.likePlace = likePlace;
    }

    public String getPermanentPlace() {
        return permanentPlace;
    }

    public void setPermanentPlace(String permanentPlace) {
        this.permanentPlace = permanentPlace;
    }

    public int getQaNum() {
        return qaNum;
    }

    public void setQaNum(int qaNum) {
        this.qaNum = qaNum;
    }

    public String getQaQuestion() {
        return qaQuestion;
    }

    public void setQaQuestion(String qaQuestion) {
        this.qaQuestion = qaQuestion;
    }

    public String getQaAnswer() {
        return qaAnswer;
    }

    public void setQaAnswer(String qaAnswer) {
        this.qaAnswer = qaAnswer;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }

    public int getBean() {
        return bean;
    }

    public void setBean(int bean) {
        this.bean = bean;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getLastLogin() {
        return lastLogin;
    }

    public void setLastLogin(String lastLogin) {
        this.lastLogin = lastLogin;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public String getCityLocation() {
        return cityLocation;
    }

    public void setCityLocation(String cityLocation) {
        this.cityLocation = cityLocation;
    }

    public int getPer() {
        return per;
    }

    public void setPer(int per) {
        this.per = per;
    }
}
