package com.melnelor.dasc.account.impl;

import com.melnelor.dasc.account.api.UserCache;
import com.melnelor.dasc.account.impl.jpa.UserEntity;
import com.melnelor.dasc.account.impl.jpa.UserRepo;
import com.melnelor.dasc.util.BeanUtil;
import com.melnelor.dcc.security.api.account.User;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Resource;

import org.apache.commons.lang3.SerializationUtils;
import org.springframework.stereotype.Service;

/**
 * Users by login name, kept in memory in front of UserRepo. It hands out copies, so that a change
 * reaches it only through a save that succeeds.
 */
@Service
public class UserCacheImpl implements UserCache {

    /**
     * Keyed by login name. It holds private clones, never an object a caller also has.
     */
    private final Map<String, UserEntity> users = new ConcurrentHashMap<>();

    @Resource
    UserRepo userRepo;

    @Override
    public User getByLoginName(String loginName) {
        // ConcurrentHashMap rejects null keys, so a null name has to return before the lookup.
        if (loginName == null) {
            return null;
        }
        UserEntity user = users.get(loginName);
        if (user == null) {
            // On a miss the lookup goes to the repository. A user it can't find is not cached, so
            // the next call asks again.
            user = userRepo.getByLoginName(loginName);
            if (user != null) {
                users.put(loginName, SerializationUtils.clone(user));
            }
        }
        // The caller gets a clone of its own, so changing the returned user leaves the cache
        // unchanged.
        return user == null ? null : SerializationUtils.clone(user);
    }

    /**
     * An entity is stored as it is; any other User puts its non-null properties onto the stored
     * entity of its guid, or onto a new one. The entry under an old login name is dropped.
     */
    @Override
    public User save(User user) {
        UserEntity entity = user instanceof UserEntity ? (UserEntity) user : null;
        if (entity == null) {
            // A user with no guid, or with a guid that isn't stored, starts from a new entity.
            entity = user.getGuid() == null ? null : userRepo.getByGuid(user.getGuid());
            entity = entity == null ? new UserEntity() : entity;
            BeanUtil.copyNonNullProperties(user, entity);
        }
        UserEntity stored = userRepo.save(entity);
        // Entries are matched by guid rather than by name, because the login name may have changed
        // in this save.
        users.values().removeIf(cached -> stored.getGuid().equals(cached.getGuid()));
        // The map is keyed by login name, so a user saved without one is left out.
        if (stored.getLoginName() != null) {
            users.put(stored.getLoginName(), SerializationUtils.clone(stored));
        }
        return stored;
    }
}
