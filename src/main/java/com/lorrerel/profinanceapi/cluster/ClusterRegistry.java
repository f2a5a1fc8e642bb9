package com.lorrerel.profinanceapi.cluster;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps node handlers and other-node handlers by id, plus one node group. The concurrent maps let
 * lookups and puts run without the lock that allReady holds.
 */
public class ClusterRegistry {

	/**
	 * Map of node id -> cluster handler.
	 */
	private ConcurrentHashMap<Integer, ClusterNodeHandler> nodes = new ConcurrentHashMap<>();
	private ConcurrentHashMap<Integer, ClusterNodeHandler> otherNodes = new ConcurrentHashMap<>();
	private AggregatedClusterNode nodeGroup;

	public ClusterNodeHandler getNode(Integer id) {
		return nodes.get(id);
	}
	
	/**
	 * Returns a new list, so callers can change it without touching the registry.
	 */
	public List<ClusterNodeHandler> getNodes() {
		List<ClusterNodeHandler> result=new ArrayList<>();
		result.addAll(nodes.values());
		return result;
	}

	/**
	 * Putting an id that is already present replaces its handler.
	 */
	public void putNode(int number, ClusterNodeHandler value) {
		nodes.put(number, value);
	}
	
	public void setNodeGroup(AggregatedClusterNode value) {
		nodeGroup = value;
	}

	public void putOtherNode(Integer nodeId, ClusterNodeHandler clusterNodeHandler) {
		otherNodes.put(nodeId, clusterNodeHandler);

	}

	public ClusterNodeHandler getOtherNode(Integer id) {
		return otherNodes.get(id);
	}

	public List<ClusterNodeHandler> getOtherNodes() {
		List<ClusterNodeHandler> result=new ArrayList<>();
		result.addAll(otherNodes.values());
		return result;
	}

	public AggregatedClusterNode getNodeGroup() {
		return nodeGroup;
	}

	public boolean containsOtherNode(Integer nodeId) {
		return otherNodes.containsKey(nodeId);
	}

	/**
	 * Only other nodes are searched. The first active one in map iteration order wins, and that
	 * order is unspecified. Returns null when none is active or the map is empty.
	 */
	public ClusterNodeHandler findActiveNode(){
		for (ClusterNodeHandler handler :otherNodes.values()){
			if(handler.isActive()){
				return handler;
			}
		}
		return null;
	}

	public boolean containsNode(Integer nodeId) {
		return nodes.containsKey(nodeId);
	}
	
	/**
	 * Removes all registered node handlers and the node group.
	 */
	public void clear(){
		nodes.clear();
		otherNodes.clear();
		nodeGroup=null;
	}
	
	/**
	 * @return true, if at least one node is registered, every node handler is ready
	 * and no started handler of the other nodes is still not ready.
	 */
	public synchronized boolean allReady(){
		if(nodes.size()<1){
			return false;
		}
		
		for(ClusterNodeHandler node: nodes.values()){
			if(!node.getHandler().isReady()){
				return false;
			}
		}
		
		for(ClusterNodeHandler node: otherNodes.values()){
			
			if(!(node.getHandler().isReady()) && node.getHandler().isStarted()){
				return false;
			}
		}
		return true;
		
	}
	
	public void connectAll(){
		// every handler is prepared before any of them is started
		for(ClusterNodeHandler nodeHandler: nodes.values()){
			// Nodes without a handler are skipped here and in every later pass.
			if(nodeHandler.getHandler()!=null) {
				nodeHandler.getHandler().prepare();
			}
		}
		
		for(ClusterNodeHandler otherNodeHandler: otherNodes.values()){
			if(otherNodeHandler.getHandler()!=null) {
				otherNodeHandler.getHandler().prepare();
			}
		}
		
		for(ClusterNodeHandler nodeHandler: nodes.values()){
			if(nodeHandler.getHandler()!=null) {
				nodeHandler.getHandler().start();
			}
		}
		
		for(ClusterNodeHandler otherNodeHandler: otherNodes.values()){
			if(otherNodeHandler.getHandler()!=null) {
				otherNodeHandler.getHandler().start();
			}
		}
	}

	/**
	 * Only handlers that are both started and active are reset. Every registered node must have a
	 * handler here.
	 */
	public void resetAll() {
		for(ClusterNodeHandler nodeHandler: nodes.values()){
			if(nodeHandler.getHandler().isStarted() && nodeHandler.isActive()) {
				nodeHandler.getHandler().reset();
			}
		}

		for(ClusterNodeHandler otherHandler: otherNodes.values()){
			if(otherHandler.getHandler().isStarted() && otherHandler.isActive()) {
				otherHandler.getHandler().reset();
			}
		}
	}

	/**
	 * Same lookup as getNode; null when the id is unknown.
	 */
	public ClusterNodeHandler findNode(Integer id) {
		return nodes.get(id);
	}

	/**
	 * Quote nodes are kept apart from the trade nodes, as the other nodes.
	 */
	public List<ClusterNodeHandler> getQuoteNodes() {
		return getOtherNodes();
	}

	public void addAggregatedNode(AggregatedClusterNode value) {
		setNodeGroup(value);
	}

	/**
	 * The node group serves history requests; each request opens its own connection with no
	 * logon (HistoryTask), so the group is never activated by one.
	 */
	public AggregatedClusterNode getActiveNode() {
		return nodeGroup;
	}

	public AggregatedClusterNode getNodeById(Integer id) {
		return nodeGroup != null && id != null && nodeGroup.getNodeId() == id ? nodeGroup : null;
	}

	public boolean hasActiveNodes() {
		for (ClusterNodeHandler handler : nodes.values()) {
			if (handler.isActive()) {
				return true;
			}
		}
		return findActiveNode() != null || nodeGroup != null && nodeGroup.isActive();
	}

	/**
	 * Disconnects every node session; the nodes stay registered until clear.
	 */
	public void disconnectAll() {
		for (ClusterNodeHandler handler : getAllNodes()) {
			handler.setActive(false);
			handler.getHandler().disconnect();
		}
	}

	/**
	 * Reconnects every node session that is no longer connected.
	 */
	public void reconnect() {
		for (ClusterNodeHandler handler : getAllNodes()) {
			if (!handler.getHandler().isConnected()) {
				handler.setActive(false);
				handler.getHandler().reconnect();
			}
		}
	}

	private List<ClusterNodeHandler> getAllNodes() {
		List<ClusterNodeHandler> result = getNodes();
		result.addAll(otherNodes.values());
		if (nodeGroup != null) {
			result.add(nodeGroup);
		}
		return result;
	}
	
}
