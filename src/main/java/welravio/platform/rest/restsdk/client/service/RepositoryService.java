package welravio.platform.rest.restsdk.client.service;

import welravio.platform.rest.restsdk.client.domain.repository.BpmCatalogVo;
import welravio.platform.rest.restsdk.client.domain.repository.Button;
import welravio.platform.rest.restsdk.client.domain.repository.ProcessDefVo;

import java.util.List;

/**
 * repository
 */
public interface RepositoryService {

    /**
     * 获取目录
     *
     * @return
     */
    public List<BpmCatalogVo> getAllBpmCatalog(String ak, String sk);

    /**
     * 获取所有自定义按钮
     *
     * @return
     */
    public List<Button> getAllBpmButton(String ak, String sk);

    /**
     * 获取流程定义列表
     *
     * @param bpmCatalogId
     * @return
     */
    public List<ProcessDefVo> getBpmDefListByCatalogId(String bpmCatalogId, String ak, String sk);

    /**
     * 获取未部署定义
     *
     * @param processDefKey
     * @return
     */
    public ProcessDefVo getBpmUnDeployDefByKey(String processDefKey, String ak, String sk);

    /**
     * 通过流程部署id获取已部署的流程
     *
     * @param deploymentId
     * @return
     */
    public ProcessDefVo getBpmDeployDefByDeploymentId(String deploymentId, String ak, String sk);

    /**
     * 创建未部署的流程定义
     *
     * @param processDef
     */
    public void createBpmUnDeployDef(ProcessDefVo processDef, String ak, String sk);

    /**
     * 修改未部署的流程定义
     *
     * @param processDef
     */
    public void updateBpmUnDeployDef(ProcessDefVo processDef, String ak, String sk);

    /**
     * 删除未部署的流程定义
     *
     * @param dbid
     */
    public void deleteBpmUnDeployDef(String dbid, String ak, String sk);

    /**
     * 修改已部署的流程定义
     *
     * @param processDef
     */
    public void updateBpmDeployDef(ProcessDefVo processDef, String ak, String sk);

    /**
     * 根据流程名称获取未部署的流程定义数量
     *
     * @param processName
     * @return
     */
    public long getUndeployBpmDefCountByName(String processName, String ak, String sk);
}
