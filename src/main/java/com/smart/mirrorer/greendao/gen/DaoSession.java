/*
 * Holds one greenDAO data-access object for each of ten entity types, plus the per-session
 * configuration behind each one. The constructor takes the shared table configurations and gives
 * this session its own copy of each, with an identity scope of the requested type. It then builds
 * each DAO over its copy and registers it under its entity class, so the base session's generic
 * methods can find it. Callers fetch a typed DAO through the getters, and clearAllIdentityScopes
 * empties every per-session entity cache at once.
 */
package com.smart.mirrorer.greendao.gen;

import com.smart.mirrorer.greendao.entry.changyongyu.ChangYongYuInfo;
import com.smart.mirrorer.greendao.entry.chatroom.ChatRoomInfo;
import com.smart.mirrorer.greendao.entry.dynamic.DynamicBaseInfo;
import com.smart.mirrorer.greendao.entry.dynamic.DynamicForMy;
import com.smart.mirrorer.greendao.entry.dynamic.DynamicForMyFocus;
import com.smart.mirrorer.greendao.entry.msg.ConversationInfo;
import com.smart.mirrorer.greendao.entry.msg.PayAndPraiseMsgInfo;
import com.smart.mirrorer.greendao.entry.msg.SMessage;
import com.smart.mirrorer.greendao.entry.msg.SNotice;
import com.smart.mirrorer.greendao.entry.msg.SystemMsgInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configurations; each one owns the identity scope that its DAO
     * reads and writes, so clearing it affects exactly that DAO.
     */
    private final DaoConfig changYongYuInfoConfig;
    private final DaoConfig chatRoomInfoConfig;
    private final DaoConfig dynamicBaseInfoConfig;
    private final DaoConfig dynamicForMyConfig;
    private final DaoConfig dynamicForMyFocusConfig;
    private final DaoConfig conversationInfoConfig;
    private final DaoConfig payAndPraiseMsgInfoConfig;
    private final DaoConfig sMessageConfig;
    private final DaoConfig sNoticeConfig;
    private final DaoConfig systemMsgInfoConfig;

    /**
     * Built once in the constructor and returned as-is by the getters, so each getter hands out
     * the same instance for the life of the session.
     */
    private final ChangYongYuInfoDao changYongYuInfoDao;
    private final ChatRoomInfoDao chatRoomInfoDao;
    private final DynamicBaseInfoDao dynamicBaseInfoDao;
    private final DynamicForMyDao dynamicForMyDao;
    private final DynamicForMyFocusDao dynamicForMyFocusDao;
    private final ConversationInfoDao conversationInfoDao;
    private final PayAndPraiseMsgInfoDao payAndPraiseMsgInfoDao;
    private final SMessageDao sMessageDao;
    private final SNoticeDao sNoticeDao;
    private final SystemMsgInfoDao systemMsgInfoDao;

    /**
     * type selects the identity scope kind applied to all ten DAOs; daoConfigMap must hold an
     * entry for each of the ten DAO classes, or get returns null and the clone call throws
     * NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own config, so the identity scope set up next is not
        // shared with other sessions built from the same map; initIdentityScope must run before
        // the DAO below is constructed over this config.
        changYongYuInfoConfig = daoConfigMap.get(ChangYongYuInfoDao.class).clone();
        changYongYuInfoConfig.initIdentityScope(type);

        chatRoomInfoConfig = daoConfigMap.get(ChatRoomInfoDao.class).clone();
        chatRoomInfoConfig.initIdentityScope(type);

        dynamicBaseInfoConfig = daoConfigMap.get(DynamicBaseInfoDao.class).clone();
        dynamicBaseInfoConfig.initIdentityScope(type);

        dynamicForMyConfig = daoConfigMap.get(DynamicForMyDao.class).clone();
        dynamicForMyConfig.initIdentityScope(type);

        dynamicForMyFocusConfig = daoConfigMap.get(DynamicForMyFocusDao.class).clone();
        dynamicForMyFocusConfig.initIdentityScope(type);

        conversationInfoConfig = daoConfigMap.get(ConversationInfoDao.class).clone();
        conversationInfoConfig.initIdentityScope(type);

        payAndPraiseMsgInfoConfig = daoConfigMap.get(PayAndPraiseMsgInfoDao.class).clone();
        payAndPraiseMsgInfoConfig.initIdentityScope(type);

        sMessageConfig = daoConfigMap.get(SMessageDao.class).clone();
        sMessageConfig.initIdentityScope(type);

        sNoticeConfig = daoConfigMap.get(SNoticeDao.class).clone();
        sNoticeConfig.initIdentityScope(type);

        systemMsgInfoConfig = daoConfigMap.get(SystemMsgInfoDao.class).clone();
        systemMsgInfoConfig.initIdentityScope(type);

        // Each DAO receives its cloned, already scoped config together with this session; they are
        // created only after all ten configs are prepared.
        changYongYuInfoDao = new ChangYongYuInfoDao(changYongYuInfoConfig, this);
        chatRoomInfoDao = new ChatRoomInfoDao(chatRoomInfoConfig, this);
        dynamicBaseInfoDao = new DynamicBaseInfoDao(dynamicBaseInfoConfig, this);
        dynamicForMyDao = new DynamicForMyDao(dynamicForMyConfig, this);
        dynamicForMyFocusDao = new DynamicForMyFocusDao(dynamicForMyFocusConfig, this);
        conversationInfoDao = new ConversationInfoDao(conversationInfoConfig, this);
        payAndPraiseMsgInfoDao = new PayAndPraiseMsgInfoDao(payAndPraiseMsgInfoConfig, this);
        sMessageDao = new SMessageDao(sMessageConfig, this);
        sNoticeDao = new SNoticeDao(sNoticeConfig, this);
        systemMsgInfoDao = new SystemMsgInfoDao(systemMsgInfoConfig, this);

        // Registering maps each entity class to its DAO, which lets AbstractDaoSession's generic
        // insert, load, update and delete calls route an entity object to the right DAO.
        registerDao(ChangYongYuInfo.class, changYongYuInfoDao);
        registerDao(ChatRoomInfo.class, chatRoomInfoDao);
        registerDao(DynamicBaseInfo.class, dynamicBaseInfoDao);
        registerDao(DynamicForMy.class, dynamicForMyDao);
        registerDao(DynamicForMyFocus.class, dynamicForMyFocusDao);
        registerDao(ConversationInfo.class, conversationInfoDao);
        registerDao(PayAndPraiseMsgInfo.class, payAndPraiseMsgInfoDao);
        registerDao(SMessage.class, sMessageDao);
        registerDao(SNotice.class, sNoticeDao);
        registerDao(SystemMsgInfo.class, systemMsgInfoDao);
    }
    
    /**
     * Empties the cached entities of every DAO in this session, so later loads read rows from the
     * database again instead of returning previously cached objects; the stored rows themselves
     * are untouched.
     */
    public void clearAllIdentityScopes() {
        changYongYuInfoConfig.clearIdentityScope();
        chatRoomInfoConfig.clearIdentityScope();
        dynamicBaseInfoConfig.clearIdentityScope();
        dynamicForMyConfig.clearIdentityScope();
        dynamicForMyFocusConfig.clearIdentityScope();
        conversationInfoConfig.clearIdentityScope();
        payAndPraiseMsgInfoConfig.clearIdentityScope();
        sMessageConfig.clearIdentityScope();
        sNoticeConfig.clearIdentityScope();
        systemMsgInfoConfig.clearIdentityScope();
    }

    public ChangYongYuInfoDao getChangYongYuInfoDao() {
        return changYongYuInfoDao;
    }

    public ChatRoomInfoDao getChatRoomInfoDao() {
        return chatRoomInfoDao;
    }

    public DynamicBaseInfoDao getDynamicBaseInfoDao() {
        return dynamicBaseInfoDao;
    }

    public DynamicForMyDao getDynamicForMyDao() {
        return dynamicForMyDao;
    }

    public DynamicForMyFocusDao getDynamicForMyFocusDao() {
        return dynamicForMyFocusDao;
    }

    public ConversationInfoDao getConversationInfoDao() {
        return conversationInfoDao;
    }

    public PayAndPraiseMsgInfoDao getPayAndPraiseMsgInfoDao() {
        return payAndPraiseMsgInfoDao;
    }

    public SMessageDao getSMessageDao() {
        return sMessageDao;
    }

    public SNoticeDao getSNoticeDao() {
        return sNoticeDao;
    }

    public SystemMsgInfoDao getSystemMsgInfoDao() {
        return systemMsgInfoDao;
    }

}
