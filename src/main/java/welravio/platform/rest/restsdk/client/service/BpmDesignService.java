package welravio.platform.rest.restsdk.client.service;

import welravio.platform.rest.restsdk.client.domain.design.Role;
import welravio.platform.rest.restsdk.client.domain.design.UArea;
import welravio.platform.rest.restsdk.client.domain.design.UDeptinfo;
import welravio.platform.rest.restsdk.client.domain.design.UPerson;
import welravio.platform.rest.restsdk.client.domain.design.UPosition;
import welravio.platform.rest.restsdk.client.domain.repository.BpmCatalogVo;
import welravio.platform.rest.restsdk.client.domain.repository.Button;
import welravio.platform.rest.restsdk.client.domain.repository.ProcessDefVo;

import java.util.List;

/**
 * 设计模块接口方法定义
 *
 */
public interface BpmDesignService {
	 /**
	  * 查询根节点下的地址
	  * @return
	  */
	List<UArea> getRootChild(String ak,String sk);
	 /**
	  * 通过父id查询地址
	  * @param parentId
	  * @return
	  */
	List<UArea> getAreaByParentId(String parentId, String ak, String sk);
    /**
     * 根据地址id查询它的直接下级部门
     * @param areaId
     * @return
     */
	List<UDeptinfo> getDirectDeptByAreaId(String areaId, String ak, String sk);
	 /**
     * 通过部门id查询所有的下级部门
     * @param pid
     * @return
     */
	List<UDeptinfo> getDeptByPid(String pid, String ak, String sk);
	/**
     * 查询系统中的所有部门
     * @return
     */
	List<UDeptinfo> getAllDept(String ak, String sk);
	/**
     * 查询系统中所有的地址列表
     * @return
     */
	List<UArea> getAllArea(String ak, String sk);
	/**
     * 查询系统中所有的人员列表
     * @return
     */
	List<UPerson> getAllPerson(String ak, String sk);
	/**
     * 通过部门id查询该部门下所有人员
     * @param deptId
     * @return
     */
	List<UPerson> getUserListByDeptId(String deptId, String ak, String sk);
	/**
     * 查询系统中角色列表
     * @return
     */
	List<Role> getAllRoleList(String ak, String sk);
	/**
     * 查询系统中岗位列表
     * @return
     */
    List<UPosition> getAllPositionList(String ak, String sk);
    /**
     * 获取用户个人详情
     * @param account
     * @param password
     * @return
     */
    UPerson getUPerson(String account, String password, String ak, String sk);
    
    /**
     * 获取所有业务分类。
     * @return
     */
    List<BpmCatalogVo> getAllBpmCatalog(String ak, String sk);
    
    /**
     * 按流程名称统计未部署流程数量
     * @param processName
     * @return
     */
    long getUndeployBpmDefCountByName(String processName, String ak, String sk);
    
    /**
     * 获取所有按钮。
     * @return
     */
    List<Button> getAllBpmButton(String ak, String sk);
    
    /**
     * 获取该业务分类下的所有流程。
     * @param catalogId
     * @return
     */
    List<ProcessDefVo> getBpmDefListByCatalogId(String catalogId, String ak, String sk);
    
    /**
	 * 通过流程未部署主键查询
	 * @param processDefKey
	 * @return
	 */
    ProcessDefVo getBpmUnDeployDefByKey(String processDefKey, String ak, String sk);
    
    /**
	 * 依据部署号查询流程已被部署
	 * @param deploymentId
	 * @return
	 */
    ProcessDefVo getBpmDeployDefByDeploymentId(String deploymentId, String ak, String sk);
    
     /**
	 * 创建流程未部署对象
	 * @param pd
	 */
	void createBpmUnDeployDef(ProcessDefVo pd, String ak, String sk);
	
	/**
	 * 更新流程未部署对象
	 * @param pd
	 */
	 void updateBpmUnDeployDef(ProcessDefVo pd, String ak, String sk);
	
	/**
	 * 将流程未部署的删除
	 * @param dbid
	 */
	 void deleteBpmUnDeployDef(String dbid, String ak, String sk);
	
	/**
	 * 更新流程已部署对象
	 * @param pd
	 */
	 void updateBpmDeployDef(ProcessDefVo pd, String ak, String sk);

}
