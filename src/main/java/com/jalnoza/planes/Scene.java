/*
 * Abstract base for a game scene that keeps its owning GameRenderer and SceneName. Subclasses
 * supply lifecycle hooks, per-frame update and present steps taking a delta time, and plugin and
 * Google message handlers.
 */
package com.jalnoza.planes;

public abstract class Scene
{
    GameRenderer scene;
    GameRenderer.SceneName name;

    public Scene(GameRenderer scene, GameRenderer.SceneName sceneName)
    {
        this.scene		= scene;
        this.name		= sceneName;
    }

    abstract public void create();

    abstract public void dispose();

    abstract public void pause();

    abstract public void resume();

    abstract public void restoreCompleted();

    abstract public void update(float deltaTime);

    abstract public void present(float deltaTime);

    abstract public void pluginMessage(String className, String message);

    abstract public void googleMessage(int be, String className);
}
