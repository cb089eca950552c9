// Stand-in API server (see ApiServer): what members post and keep. 1030/1025/1028 dynamics,
// 1010/1009/1082 comments, 1086/1087/1088/1093 the photo album, 1053/1089 liked songs,
// 1098/1099 sung tunes, 1079/1059/1080 interview answers, and the music service (search, play).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.haimi.model.SearchSongModel;
import com.evlavik.haimi.model.request.AddCommentRequestParam;
import com.evlavik.haimi.model.request.CommentListRequestParam;
import com.evlavik.haimi.model.request.DeleteCommentRequestParam;
import com.evlavik.haimi.model.request.DeleteImageRequestParam;
import com.evlavik.haimi.model.request.DynamicDetailsRequestParam;
import com.evlavik.haimi.model.request.DynamicListRequestParam;
import com.evlavik.haimi.model.request.InterviewEditRequestParam;
import com.evlavik.haimi.model.request.InterviewListRequestParam;
import com.evlavik.haimi.model.request.MemberAddImgRequestParam;
import com.evlavik.haimi.model.request.MemberAlbumRequestParam;
import com.evlavik.haimi.model.request.MySongRequestParam;
import com.evlavik.haimi.model.request.PostDynamicRequestParam;
import com.evlavik.haimi.model.request.SettingBgRequestParam;
import com.evlavik.haimi.model.request.SongListRequestParam;
import com.evlavik.haimi.model.request.SongRequestParam;
import com.evlavik.haimi.model.response.BaseResponseObject;
import com.evlavik.haimi.model.response.CommentListResponseObject;
import com.evlavik.haimi.model.response.CommentListResponseParam;
import com.evlavik.haimi.model.response.DynamicDetailsResponseObject;
import com.evlavik.haimi.model.response.DynamicListResponseObject;
import com.evlavik.haimi.model.response.DynamicListResponseParam;
import com.evlavik.haimi.model.response.InterviewEditResponseObject;
import com.evlavik.haimi.model.response.InterviewEditResponseParam;
import com.evlavik.haimi.model.response.InterviewListResponseObject;
import com.evlavik.haimi.model.response.InterviewListResponseParam;
import com.evlavik.haimi.model.response.MemberAlbumResponseObject;
import com.evlavik.haimi.model.response.MemberAlbumResponseParam;
import com.evlavik.haimi.model.response.MemberGiftModel;
import com.evlavik.haimi.model.response.MySongListResponseObject;
import com.evlavik.haimi.model.response.MySongModel;
import com.evlavik.haimi.model.response.SearchSongParam;
import com.evlavik.haimi.model.response.SearchSongResponseObject;
import com.evlavik.haimi.model.response.SearchSongResponseParam;
import com.evlavik.haimi.model.response.SongDetailsModel;
import com.evlavik.haimi.model.response.SongListResponseObject;
import com.evlavik.haimi.model.response.SongListResponseParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static server.ApiServer.check;
import static server.ApiServer.empty;

class MediaApi {

    /** The music service's code for a good answer. */
    private static final int MUSIC_OK = 22000;

    static void register() {
        ApiServer.register(1030, c -> {
            Store.Member me = c.me();
            String content = c.param().getString("content");
            check(!empty(content), "请输入动态内容");
            Store.Dynamic d = new Store.Dynamic();
            d.recordId = c.store.id();
            d.memberId = me.id();
            d.content = content.trim();
            d.imgList = c.param(PostDynamicRequestParam.class).getImgList();
            d.createDate = Store.now();
            d.cityId = me.cityId;
            c.store.dynamics.add(0, d);
            return new BaseResponseObject();
        });
        ApiServer.register(1025, c -> {
            DynamicListRequestParam p = c.param(DynamicListRequestParam.class);
            Store.Member me = c.store.current();
            JSONObject city = empty(p.getCityId()) ? null : c.store.city(p.getCityId(), p.getCityType());
            List<DynamicListResponseParam> list = new ArrayList<>();
            for (Store.Dynamic d : c.store.dynamics) {
                Store.Member author = c.store.members.get(d.memberId);
                String type = p.getType() == null ? "" : p.getType();
                if ((!empty(p.getMemberId()) && !p.getMemberId().equals(d.memberId))
                        || ((type.equals("0") || type.equals("1")) && !type.equals(String.valueOf(author.u.getSex())))
                        || (type.equals("2") && (me == null || !c.store.isFriend(me.id(), d.memberId)))
                        || (city != null && !city.getString("cityId").equals(d.cityId))) {
                    continue;
                }
                list.add(dynamic(c, d));
            }
            return c.list(new DynamicListResponseObject(), list);
        });
        ApiServer.register(1028, c -> {
            Store.Dynamic d = findDynamic(c, c.param(DynamicDetailsRequestParam.class).getRecordId());
            Store.Member me = c.store.current();
            if (me != null && !me.id().equals(d.memberId)) {
                SocialApi.visit(c.store, "1", d.recordId, me.id());
            }
            DynamicDetailsResponseObject r = new DynamicDetailsResponseObject();
            r.setRecord(dynamic(c, d));
            return r;
        });
        ApiServer.register(1010, c -> {
            AddCommentRequestParam p = c.param(AddCommentRequestParam.class);
            Store.Member me = c.me();
            check(!empty(p.getContent()), "请输入评论内容");
            check(!empty(p.getObjectId()), "评论对象不存在");
            if (!"2".equals(p.getType())) {
                findDynamic(c, p.getObjectId());
            }
            Store.Comment comment = new Store.Comment();
            comment.recordId = c.store.id();
            comment.type = "2".equals(p.getType()) ? "2" : "1";
            comment.objectId = p.getObjectId();
            comment.orderId = p.getOrderId();
            comment.score = p.getScore();
            comment.imgList = p.getImgArr();
            comment.memberId = me.id();
            comment.content = p.getContent().trim();
            comment.createDate = Store.now();
            c.store.comments.add(0, comment);
            return new BaseResponseObject();
        });
        ApiServer.register(1009, c -> {
            CommentListRequestParam p = c.param(CommentListRequestParam.class);
            List<CommentListResponseParam> list = new ArrayList<>();
            for (Store.Comment comment : c.store.comments) {
                Store.Dynamic d = comment.type.equals("1") ? dynamicOrNull(c, comment.objectId) : null;
                boolean wanted;
                if (p.getType() == 3) {        // comments others made on my dynamics
                    wanted = d != null && d.memberId.equals(c.me().id()) && !comment.memberId.equals(c.me().id());
                } else if (p.getType() == 4) { // my comments on dynamics
                    wanted = d != null && comment.memberId.equals(c.me().id());
                } else {
                    wanted = comment.type.equals(String.valueOf(p.getType())) && comment.objectId.equals(p.getObjectId());
                }
                if (wanted) {
                    list.add(comment(c, comment, d, p.getType()));
                }
            }
            return c.list(new CommentListResponseObject(), list);
        });
        ApiServer.register(1082, c -> {
            String recordId = c.param(DeleteCommentRequestParam.class).getRecordId();
            Store.Member me = c.me();
            for (Store.Comment comment : c.store.comments) {
                if (comment.recordId.equals(recordId)) {
                    Store.Dynamic d = comment.type.equals("1") ? dynamicOrNull(c, comment.objectId) : null;
                    check(comment.memberId.equals(me.id()) || (d != null && d.memberId.equals(me.id())), "只能删除自己的评论");
                    c.store.comments.remove(comment);
                    return new BaseResponseObject();
                }
            }
            throw new ApiServer.Fail("评论不存在");
        });
        ApiServer.register(1086, c -> {
            Store.Member m = c.member(c.param(MemberAlbumRequestParam.class).getMemberId());
            return c.list(new MemberAlbumResponseObject(), m.album);
        });
        ApiServer.register(1087, c -> {
            Store.Member me = c.me();
            List<String> imgs = c.param(MemberAddImgRequestParam.class).getImgList();
            check(imgs != null && !imgs.isEmpty(), "请选择图片");
            for (String url : imgs) {
                MemberAlbumResponseParam img = new MemberAlbumResponseParam();
                img.setImgId(c.store.id());
                img.setImgUrl(url);
                img.setIsBg("0");
                me.album.add(0, img);
            }
            return new BaseResponseObject();
        });
        ApiServer.register(1088, c -> {
            List<String> ids = c.param(DeleteImageRequestParam.class).getImgIds();
            check(ids != null && !ids.isEmpty(), "请选择图片");
            c.me().album.removeIf(img -> ids.contains(img.getImgId()));
            return new BaseResponseObject();
        });
        ApiServer.register(1093, c -> {
            SettingBgRequestParam p = c.param(SettingBgRequestParam.class);
            for (MemberAlbumResponseParam img : c.me().album) {
                if (img.getImgId().equals(p.getImgId())) {
                    img.setIsBg("1".equals(p.getIsBg()) ? "1" : "0");
                    return new BaseResponseObject();
                }
            }
            throw new ApiServer.Fail("图片不存在");
        });
        ApiServer.register(1053, c -> {
            SongRequestParam p = c.param(SongRequestParam.class);
            Store.Member me = c.me();
            if (p.getType() == 1) {
                check(p.getSongIds() != null && !p.getSongIds().isEmpty(), "请选择歌曲");
                me.songs.keySet().removeAll(p.getSongIds());
            } else {
                check(!empty(p.getSongId()), "歌曲不存在");
                SongListResponseParam song = new SongListResponseParam();
                song.setRecordId(p.getSongId());
                song.setSong(p.getSong());
                song.setSingerName(p.getSingerName());
                me.songs.remove(p.getSongId());
                me.songs.put(p.getSongId(), song);
            }
            return new BaseResponseObject();
        });
        ApiServer.register(1089, c -> {
            Store.Member m = c.member(c.param(SongListRequestParam.class).getMemberId());
            List<SongListResponseParam> list = new ArrayList<>(m.songs.values());
            Collections.reverse(list);
            return c.list(new SongListResponseObject(), list);
        });
        ApiServer.register(1098, c -> {
            MySongRequestParam p = c.param(MySongRequestParam.class);
            Store.Member me = c.me();
            if (p.getType() == 1) {
                check(p.getTuneId() != null && !p.getTuneId().isEmpty(), "请选择歌曲");
                me.tunes.removeIf(t -> p.getTuneId().contains(t.getTuneId()));
            } else {
                check(!empty(p.getTuneUrl()), "请先录制歌曲");
                check(!empty(p.getTuneName()), "请输入歌曲名称");
                MySongModel tune = new MySongModel();
                tune.setTuneId(c.store.id());
                tune.setTuneName(p.getTuneName().trim());
                tune.setTuneUrl(p.getTuneUrl());
                me.tunes.add(0, tune);
            }
            return new BaseResponseObject();
        });
        ApiServer.register(1099, c -> {
            Store.Member m = c.member(c.param(SongListRequestParam.class).getMemberId());
            List<MySongModel> all = tunes(m);
            MySongListResponseObject r = new MySongListResponseObject();
            r.setTuneList(c.page(all));
            r.setTotalCount(all.size());
            r.setFirstQueryTime(c.firstQueryTime());
            return r;
        });
        ApiServer.register(1079, c -> {
            InterviewListRequestParam p = c.param(InterviewListRequestParam.class);
            Store.Member m = c.member(p.getMemberId());
            List<InterviewListResponseParam> list = new ArrayList<>();
            for (JSONObject q : c.store.objects("questions")) {
                Store.Answer a = answer(c.store, m.id(), q.getString("recordId"));
                if (p.getType() == 1 && a == null) {
                    continue;
                }
                InterviewListResponseParam item = new InterviewListResponseParam();
                item.setRecordId(q.getString("recordId"));
                item.setTitle(q.getString("title"));
                if (a != null) {
                    item.setAnswerType(1);
                    item.setAnswer(a.answer);
                    item.setAnswerId(a.answerId);
                }
                list.add(item);
            }
            InterviewListResponseObject r = new InterviewListResponseObject();
            r.setRecordList(list);
            return r;
        });
        // 1059: a new answer (recordId is the question's); 1080: an edit (recordId is the answer's)
        ApiServer.register(1059, c -> {
            InterviewEditRequestParam p = c.param(InterviewEditRequestParam.class);
            Store.Member me = c.me();
            check(!empty(p.getAnswer()), "请输入你的答案");
            check(question(c.store, p.getRecordId()) != null, "问题不存在");
            Store.Answer a = answer(c.store, me.id(), p.getRecordId());
            if (a == null) {
                a = new Store.Answer();
                a.answerId = c.store.id();
                a.memberId = me.id();
                a.questionId = p.getRecordId();
            } else {
                c.store.answers.remove(a);
            }
            a.answer = p.getAnswer().trim();
            a.createDate = Store.now();
            c.store.answers.add(0, a);
            return answered(a);
        });
        ApiServer.register(1080, c -> {
            InterviewEditRequestParam p = c.param(InterviewEditRequestParam.class);
            Store.Member me = c.me();
            check(!empty(p.getAnswer()), "请输入你的答案");
            for (Store.Answer a : c.store.answers) {
                if (a.answerId.equals(p.getRecordId()) && a.memberId.equals(me.id())) {
                    c.store.answers.remove(a);
                    a.answer = p.getAnswer().trim();
                    a.createDate = Store.now();
                    c.store.answers.add(0, a);
                    return answered(a);
                }
            }
            throw new ApiServer.Fail("回答不存在");
        });
    }

    /** The music service: method baidu.ting.search.merge (query, page_no, page_size) and baidu.ting.song.play (songid). */
    static String music(Store s, Map<String, String> query) {
        String method = query.get("method");
        if ("baidu.ting.search.merge".equals(method)) {
            String key = query.get("query") == null ? "" : query.get("query").trim().toLowerCase();
            int pageNo = Math.max(1, integer(query.get("page_no"), 1));
            int size = Math.max(1, integer(query.get("page_size"), 30));
            Store.Member me = s.current();
            List<SearchSongModel> found = new ArrayList<>();
            for (JSONObject song : s.objects("songs")) {
                if ((song.getString("title") + " " + song.getString("author")).toLowerCase().contains(key)) {
                    SearchSongModel m = song.toJavaObject(SearchSongModel.class);
                    m.setCollection(me != null && me.songs.containsKey(m.getSong_id()));
                    found.add(m);
                }
            }
            SearchSongParam info = new SearchSongParam();
            info.setTotal(found.size());
            info.setSong_list(new ArrayList<>(found.subList(Math.min((pageNo - 1) * size, found.size()), Math.min(pageNo * size, found.size()))));
            SearchSongResponseParam result = new SearchSongResponseParam();
            result.setSong_info(info);
            SearchSongResponseObject r = new SearchSongResponseObject();
            r.setError_code(MUSIC_OK);
            r.setResult(result);
            return JSON.toJSONString(r);
        }
        if ("baidu.ting.song.play".equals(method)) {
            for (JSONObject song : s.objects("songs")) {
                if (song.getString("song_id").equals(query.get("songid"))) {
                    SongDetailsModel r = new SongDetailsModel();
                    SongDetailsModel.SongInfo info = r.new SongInfo();
                    info.title = song.getString("title");
                    info.author = song.getString("author");
                    info.pic_small = song.getString("pic_small");
                    info.pic_big = song.getString("pic_small");
                    info.pic_radio = song.getString("pic_small");
                    SongDetailsModel.Bitrate bitrate = r.new Bitrate();
                    bitrate.file_link = s.base + "/files/song/" + song.getString("song_id") + ".wav";
                    r.setSongInfo(info);
                    r.setBitrate(bitrate);
                    r.setError_code(MUSIC_OK);
                    return JSON.toJSONString(r);
                }
            }
        }
        JSONObject error = new JSONObject();
        error.put("error_code", 22005);
        return error.toJSONString();
    }

    private static int integer(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** A member's sung tunes as the app shows them, with the member's name and picture. */
    static List<MySongModel> tunes(Store.Member m) {
        List<MySongModel> list = new ArrayList<>();
        for (MySongModel t : m.tunes) {
            MySongModel item = JSON.parseObject(JSON.toJSONString(t), MySongModel.class);
            item.setMemberName(m.u.getNickName());
            item.setImgUrl(m.u.getImgUrl());
            list.add(item);
        }
        return list;
    }

    /** A dynamic as the app shows it: the author's face, the content, its visitors and the author's gifts. */
    static DynamicListResponseParam dynamic(ApiServer.Call c, Store.Dynamic d) {
        DynamicListResponseParam item = c.person(c.store.members.get(d.memberId), DynamicListResponseParam.class);
        item.setRecordId(d.recordId);
        item.setContent(d.content);
        item.setName(d.content.length() > 20 ? d.content.substring(0, 20) + "…" : d.content);
        item.setImgList(d.imgList);
        item.setCreateDate(d.createDate);
        List<DynamicListResponseParam.Visit> visits = new ArrayList<>();
        for (Store.Visit v : c.store.visits) {
            if (v.type.equals("1") && v.target.equals(d.recordId)) {
                DynamicListResponseParam.Visit visit = new DynamicListResponseParam.Visit();
                visit.imgUrl = c.store.members.get(v.who).u.getImgUrl();
                visits.add(visit);
            }
        }
        item.setVisitList(visits);
        List<DynamicListResponseParam.Gift> gifts = new ArrayList<>();
        for (MemberGiftModel g : SocialApi.giftsOf(c.store, c.store.members.get(d.memberId))) {
            DynamicListResponseParam.Gift gift = new DynamicListResponseParam.Gift();
            gift.imgUrl = g.getImgUrl();
            gift.num = g.getNum();
            gifts.add(gift);
        }
        item.setGiftList(gifts);
        return item;
    }

    private static Store.Dynamic dynamicOrNull(ApiServer.Call c, String recordId) {
        for (Store.Dynamic d : c.store.dynamics) {
            if (d.recordId.equals(recordId)) {
                return d;
            }
        }
        return null;
    }

    private static Store.Dynamic findDynamic(ApiServer.Call c, String recordId) {
        Store.Dynamic d = dynamicOrNull(c, recordId);
        check(d != null, "动态不存在");
        return d;
    }

    /**
     * A comment as the app shows it. Types 1 and 2 (a dynamic's or a shop's comments): the writer's
     * face and the text as content. Types 3 and 4 (on my dynamics, mine): the text as info, the
     * dynamic as content/newsImgList/newsId/newsMemberId, and the face of the other side.
     */
    private static CommentListResponseParam comment(ApiServer.Call c, Store.Comment comment, Store.Dynamic d, int type) {
        Store.Member shown = c.store.members.get(type == 4 ? d.memberId : comment.memberId);
        CommentListResponseParam item = c.person(shown, CommentListResponseParam.class);
        item.setMemberId(comment.memberId);
        item.setRecordId(comment.recordId);
        item.setCreateDate(comment.createDate);
        item.setScore(comment.score);
        item.setImgList(comment.imgList);
        item.setInfo(comment.content);
        item.setContent(type == 3 || type == 4 ? d.content : comment.content);
        if (d != null) {
            item.setNewsId(d.recordId);
            item.setNewsMemberId(d.memberId);
            item.setNewsImgList(d.imgList);
        }
        return item;
    }

    static String question(Store s, String questionId) {
        for (JSONObject q : s.objects("questions")) {
            if (q.getString("recordId").equals(questionId)) {
                return q.getString("title");
            }
        }
        return null;
    }

    private static Store.Answer answer(Store s, String memberId, String questionId) {
        for (Store.Answer a : s.answers) {
            if (a.memberId.equals(memberId) && a.questionId.equals(questionId)) {
                return a;
            }
        }
        return null;
    }

    private static InterviewEditResponseObject answered(Store.Answer a) {
        InterviewEditResponseParam record = new InterviewEditResponseParam();
        record.setAnswerId(a.answerId);
        InterviewEditResponseObject r = new InterviewEditResponseObject();
        r.setRecord(record);
        return r;
    }
}
