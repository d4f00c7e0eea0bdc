/*
 * Holds the single FinanceDataDao of a greenDAO session. The constructor clones the FinanceDataDao
 * config from the map and gives the clone an identity scope of the requested type. It then builds
 * the DAO on that clone and registers it for FinanceData, so generic session calls reach it.
 * clear() empties only that scope.
 */
package com.mirinix.hynet.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig financeDataDaoConfig;

    private final FinanceDataDao financeDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Throws NullPointerException if the map has no FinanceDataDao entry.
        financeDataDaoConfig = daoConfigMap.get(FinanceDataDao.class).clone();
        financeDataDaoConfig.initIdentityScope(type);

        financeDataDao = new FinanceDataDao(financeDataDaoConfig, this);

        registerDao(FinanceData.class, financeDataDao);
    }

    public void clear() {
        financeDataDaoConfig.getIdentityScope().clear();
    }

    public FinanceDataDao getFinanceDataDao() {
        return financeDataDao;
    }

}
