/*
 * greenDAO session that owns one DAO for each of three entities: scan history and the two search
 * entities. The constructor clones each DAO's config from the shared map so this session has its
 * own identity scope, sets that scope to the requested type, then builds the DAO and registers it
 * under its entity class. clear() empties these three identity scopes, dropping cached entity
 * instances while leaving database rows untouched.
 */
package com.quarator.dao;

import com.quarator.entity.ScanHistoryEntity;
import com.quarator.entity.SearchIntegralRiCiEntity;
import com.quarator.entity.SearchRiCiEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession
{

    private final ScanHistoryEntityDao scanHistoryEntityDao;
    private final SearchIntegralRiCiEntityDao searchIntegralRiCiEntityDao;
    private final SearchRiCiEntityDao searchRiCiEntityDao;
    private final DaoConfig scanHistoryEntityDaoConfig;
    private final DaoConfig searchIntegralRiCiEntityDaoConfig;
    private final DaoConfig searchRiCiEntityDaoConfig;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap)
    {
        super(db);

        // Cloning keeps this session's identity-scope state apart from other sessions that use the
        // same map. Each DAO class must be in the map, or get returns null and clone throws.
        scanHistoryEntityDaoConfig = daoConfigMap.get(ScanHistoryEntityDao.class).clone();
        scanHistoryEntityDaoConfig.initIdentityScope(type);

        searchIntegralRiCiEntityDaoConfig = daoConfigMap.get(SearchIntegralRiCiEntityDao.class).clone();
        searchIntegralRiCiEntityDaoConfig.initIdentityScope(type);

        searchRiCiEntityDaoConfig = daoConfigMap.get(SearchRiCiEntityDao.class).clone();
        searchRiCiEntityDaoConfig.initIdentityScope(type);

        // Each DAO is built after its config has a scope, and it receives that config together
        // with this session.
        scanHistoryEntityDao = new ScanHistoryEntityDao(scanHistoryEntityDaoConfig, this);
        searchIntegralRiCiEntityDao = new SearchIntegralRiCiEntityDao(searchIntegralRiCiEntityDaoConfig, this);
        searchRiCiEntityDao = new SearchRiCiEntityDao(searchRiCiEntityDaoConfig, this);

        // Registration lets the base session's generic entity-object methods find the matching DAO
        // from the entity's class.
        registerDao(ScanHistoryEntity.class, scanHistoryEntityDao);
        registerDao(SearchIntegralRiCiEntity.class, searchIntegralRiCiEntityDao);
        registerDao(SearchRiCiEntity.class, searchRiCiEntityDao);
    }

    public void clear()
    {
        scanHistoryEntityDaoConfig.clearIdentityScope();
        searchIntegralRiCiEntityDaoConfig.clearIdentityScope();
        searchRiCiEntityDaoConfig.clearIdentityScope();
    }

    public ScanHistoryEntityDao getScanHistoryEntityDao()
    {
        return scanHistoryEntityDao;
    }

    public SearchIntegralRiCiEntityDao getSearchIntegralRiCiEntityDao()
    {
        return searchIntegralRiCiEntityDao;
    }

    public SearchRiCiEntityDao getSearchRiCiEntityDao()
    {
        return searchRiCiEntityDao;
    }

}
